/*
 * Value wrapper around a platform UserHandle. Equality, hashing and text all delegate to the
 * handle, so two keys for the same user are interchangeable as map keys. current() builds a key
 * for the calling process's user.
 */
package app.device;

import android.os.Process;
import android.os.UserHandle;

public final class UserKey {
    public final UserHandle user;

    public UserKey(UserHandle user) {
        this.user = user;
    }

    public static UserKey current() {
        return new UserKey(Process.myUserHandle());
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof UserKey)) {
            return false;
        } else {
            UserKey otherKey = (UserKey) other;
            return this.user.equals(otherKey.user);
        }
    }

    @Override
    public final int hashCode() {
        return this.user.hashCode();
    }

    @Override
    public final String toString() {
        return this.user.toString();
    }
}
