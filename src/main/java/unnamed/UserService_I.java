package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/** Gives the signed-in user's info (a module of ModuleRegistry). */
public interface UserService_I extends AppModule {
    UserInfo getUserInfo();
}
