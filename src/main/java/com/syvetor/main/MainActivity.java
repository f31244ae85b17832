/*
 * Hosts the main screen by passing each lifecycle step to the main business service from
 * ComponentManager. onCreate fetches the service first, and every later callback relies on that
 * field. The service then prepares the activity and its bars before the layout is set. Next it
 * builds the fragment for the launch route, which goes into the main container, and finally it is
 * told the screen is ready. Resume, new intents, activity results, back presses and destroy go on
 * to the same service.
 */
package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.albeto.symk.R;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;

import unnamed.LinkEntity;

/**
 * The launcher: shows the main fragment that the main business service hands it and calls the service's
 * main-screen hooks.
 */
public class MainActivity extends AppCompatActivity {
    /** the route of the main fragment (DramaMainFragment's @Route), unless the launch intent links elsewhere */
    static final String MAIN_ROUTE = "/Drama/DramaMainFragment";

    private IMainBusinessService mainBusinessService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainBusinessService = ComponentManager.Companion.getInstance().getMainBusinessService();
        mainBusinessService.onMainActivityCreated(this, savedInstanceState);
        mainBusinessService.setupMainBars(this);
        setContentView(R.layout.main_activity);

        LinkEntity linkEntity = new LinkEntity();
        // When the launch intent carries a data URI, that URI becomes the route. With no data, the
        // default MAIN_ROUTE opens.
        linkEntity.url = getIntent().getData() != null ? getIntent().getData().toString() : MAIN_ROUTE;
        // The fragment comes back through a callback. commitAllowingStateLoss lets the replace go
        // through even if the activity's state was saved before the callback runs.
        mainBusinessService.createMainFragment(this, linkEntity, fragment ->
                getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitAllowingStateLoss());
        mainBusinessService.onMainReady(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mainBusinessService.onMainResume(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mainBusinessService.onMainNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mainBusinessService.onMainActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when interceptExit returns false.
        if (!mainBusinessService.interceptExit()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The service is told before the activity's own teardown, so it still sees a live
        // activity.
        mainBusinessService.onMainDestroy(this);
        super.onDestroy();
    }
}
