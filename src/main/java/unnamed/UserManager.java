package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;

/** The signed-in user as a number: {@link #getUserInfo()} gives the account's user id as {@code uid}. */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The current user; its uid is 0 while no user (or a non-numeric id) is known. */
    public User getUserInfo() {
        User user = new User();
        String userId = ComponentManager.Companion.getInstance().getAccountService().getUserId();
        if (userId != null) {
            try {
                user.uid = Long.parseLong(userId.trim());
            } catch (NumberFormatException ignored) {
                user.uid = 0L;
            }
        }
        return user;
    }

    public static class User {
        public long uid;
    }
}
