/*
 * A module with no bindings of its own, so it supplies only what ActivityModule does.
 */
package app.injection;

import androidx.appcompat.app.AppCompatActivity;
import dagger.Module;

@Module
public final class DefaultActivityModule extends ActivityModule {

    public DefaultActivityModule(final AppCompatActivity activity) {
        super(activity);
    }
}
