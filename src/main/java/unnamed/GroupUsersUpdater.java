/*
 * Adapts the group-users update contract to the repository: invoke passes the chart id, group id
 * and user list straight to UsersRepository.setGroupUsers and returns its suspend result.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@StabilityInferred(parameters = 0)
public final class GroupUsersUpdater implements GroupUsersUpdate {

    public final UsersRepository usersRepository;

    /**
     * @param usersRepository used to update the users of a group.
     */
    public GroupUsersUpdater(UsersRepository usersRepository) {
        Intrinsics.checkNotNullParameter(usersRepository, "usersRepository");
        this.usersRepository = usersRepository;
    }

    @Override
    public Object invoke(int chartId, int groupId, List<GroupUser> usersList, Continuation<? super Result<Unit>> continuation) {
        // The continuation is passed on unchanged, so suspension and the Result come only
        // from the repository.
        return usersRepository.setGroupUsers(chartId, groupId, usersList, continuation);
    }
}
