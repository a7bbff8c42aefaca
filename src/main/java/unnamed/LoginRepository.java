/*
 * The signed-in login: the account's e-mail once the account is in Realm, else null.
 */
package unnamed;

import com.jalrovik.App;
import com.jalrovik.realm.model.AXAccount;

import io.realm.Realm;

public class LoginRepository {

    public String getLoginBlocking() {
        try (Realm realm = Realm.getInstance(App.getAjaxConfig())) {
            AXAccount account = realm.where(AXAccount.class).findFirst();
            return account == null ? null : account.getUserMail();
        }
    }
}
