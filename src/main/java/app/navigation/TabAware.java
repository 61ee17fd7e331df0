/*
 * Implemented by fragments that TabFragmentSwitcher.show notifies after redisplaying them.
 */
package app.navigation;

public interface TabAware {

    void onTabShown();

}
