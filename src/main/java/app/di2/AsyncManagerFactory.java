package app.di2;

import E9.a_2;
import app.mediaset2.TaskRunner;
import d9.b_2;

/**
 * Each get() yields a new TaskRunner. Nothing here keeps a single shared instance.
 */
public final class AsyncManagerFactory implements a_2<TaskRunner> {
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
    return b_2.c(module.createAsyncManager());
  }
}
