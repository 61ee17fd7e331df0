/*
 * Supplies the TaskRunner from ManagerModule.createAsyncManager. get() delegates to
 * provideInstance, which throws if the module returns null. Nothing is cached here, so each get()
 * constructs a new TaskRunner.
 */
package app.di2;

import javax.inject.Provider;
import app.mediaset2.TaskRunner;
import dagger.internal.Preconditions;

public final class AsyncManagerFactory implements Provider<TaskRunner> {
  private final ManagerModule module;

  public AsyncManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public TaskRunner get() {
    return provideInstance(module);
  }

  public static AsyncManagerFactory create(ManagerModule module) {
    return new AsyncManagerFactory(module);
  }

  public static TaskRunner provideInstance(ManagerModule module) {
    return Preconditions.checkNotNullFromProvides(module.createAsyncManager());
  }
}
