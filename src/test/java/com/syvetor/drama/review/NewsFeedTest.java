package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.main.DramaApplication;
import com.talratra.guang.content.baidu.BaiduModule;
import com.talratra.guang.content.baidu.BaiduInfoFragment;
import com.talratra.guang.content.baidu.ContentBaiduInfoFragment;
import com.talratra.guang.content.base.model.ContentConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;

import kotlin.Unit;
import standin.server.LoopbackServer;
import unnamed.AppBootstrap3;
import unnamed.AppContextHolder;
import unnamed.AppSettings;
import unnamed.BaiduContentInfo;
import unnamed.ContentItemWrapper;
import unnamed.DebugConfig;
import unnamed.OptionsHolder;
import unnamed.SdkBootstrap;
import unnamed.ContentLoaderFactory;
import unnamed.ContentProvider;
import unnamed.TextLayout;
import unnamed.ModuleRegistry2;
import unnamed.TextInfo;

/**
 * J11: where the news feeds stop with hidden strings "" (see README): BaiduModule's plugin, the feed pages
 * (ContentBaiduInfoFragment, TabBaiduNewsFragment, BaiduInfoFragment) and the review screens ReviewFragment…4;
 * TabNewsFragment's tabs stay as many when its view is made again; an app to download of the Baidu feed is no video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewsFeedTest {

    private AppCompatActivity activity;

    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        LoopbackServer.start();
        DramaApplication.registerModules(RuntimeEnvironment.getApplication());
        // the content SDK's start, as ThirdGGSdkService.initSdk runs it (registers BaiduModule)
        SdkBootstrap.initialize(RuntimeEnvironment.getApplication(), OptionsHolder.newBuilder()
                .setConfig(AppSettings.newBuilder().withAppKey(DebugConfig.getAppKey()).build()).build());
        try {
            java.lang.reflect.Method routes = Class.forName("com.syvetor.main.RouteTables").getDeclaredMethod("register");
            routes.setAccessible(true);
            routes.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ARouter.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void baiduModuleCannotStartItsPlugin() {
        // PluginLoader needs the ad core's config, which the bootstrap sets after the display setup where it stops
        // (and the plugin's id is hidden): BaiduModule.loadInfo never hands the page a feed
        assertNull(AppBootstrap3.getAppConfig());
        ContentLoaderFactory baidu = ModuleRegistry2.getModule(ContentLoaderFactory.class);
        assertTrue(baidu instanceof BaiduModule);
        assertFalse(((BaiduModule) baidu).checkInit());
        boolean[] loaded = {false};
        TextLayout page = new TextLayout() {
            public void onLoaded(ContentProvider loader, List<String> pathList) {
                loaded[0] = true;
            }

            public void onLoadedError(String message) {
            }
        };
        baidu.loadInfo(activity, TextInfo.newBuilder("pos1").setLayout(page).build(), new ContentConfig());
        assertFalse(loaded[0]);
    }

    @Test
    public void newsPagesStopAtHiddenStrings() {
        Fragment[] page = new Fragment[1];
        ComponentManager.Companion.getInstance().getSyhService().loadNewsContent(activity, "pos1", "1022", true, 2,
                (fragment, refresh) -> {
                    page[0] = fragment;
                    return Unit.INSTANCE;
                });
        // the feed list's colours are hidden strings: Color.parseColor("") in ContentBaiduInfoLoadView.initView
        assertStopsIn(page[0], "com.talratra.guang.content.baidu.ContentBaiduInfoLoadView", "initView");
        // the channel list's config request: its header name is hidden (ContentRequest.buildHeaders)
        assertStopsIn(TabBaiduNewsFragment.newInstance(), "unnamed.ContentRequest", "buildHeaders");
        // BaiduInfoFragment's config and channel arguments share the hidden name "": the config reads as a String
        ContentConfig config = new ContentConfig();
        Fragment info = ModuleRegistry2.getModule(ContentLoaderFactory.class)
                .createLoader(activity, TextInfo.newBuilder("pos1").build(), config).createFragment("1022");
        assertStopsIn(info, BaiduInfoFragment.class.getName(), "nativeLoadInfo");
        // the review screens build their tabs from routes whose paths are hidden: ARouter rejects the path ""
        for (Fragment review : new Fragment[]{new ReviewFragment(), new ReviewFragment2(), new ReviewFragment3(), new ReviewFragment4()}) {
            assertStopsIn(review, "com.alibaba.android.arouter.launcher._ARouter", "build");
        }
    }

    @Test
    public void newsTabsStayOnceWhenTheViewIsMadeAgain() {
        TabNewsFragment news = TabNewsFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        // detached and attached again, as under a pager or the back stack: the view is made again
        activity.getSupportFragmentManager().beginTransaction().detach(news).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(news).commitNow();
        assertEquals(11, ((TabLayout) news.requireView().findViewById(R.id.news_top_tab)).getTabCount());
    }

    @Test
    public void anAppToDownloadOfTheBaiduFeedIsNoVideo() {
        IBasicCPUData appAd = (IBasicCPUData) Proxy.newProxyInstance(IBasicCPUData.class.getClassLoader(),
                new Class<?>[]{IBasicCPUData.class}, (proxy, method, args) -> method.getName().equals("isNeedDownloadApp")
                        ? (Object) true : method.getName().equals("getType") ? "ad" : null);
        assertFalse("an app to download counts as a video", new ContentItemWrapper(new BaiduContentInfo(appAd)).isVideo());
    }

    private void assertStopsIn(Fragment fragment, String cls, String method) {
        try {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        } catch (RuntimeException e) {
            for (Throwable t = e; t != null; t = t.getCause()) {
                for (StackTraceElement el : t.getStackTrace()) {
                    if (el.getClassName().equals(cls) && el.getMethodName().equals(method)) {
                        return;
                    }
                }
            }
            throw e;
        }
        fail(fragment + " now gets past " + cls + "." + method + ": update this test and the README");
    }
}
