/*
 * Provider of VinValidator. Its create() hands out one shared factory, built when InstanceHolder
 * is first loaded, while get() builds a new validator on each call.
 */
package app.mediaset2;

import javax.inject.Provider;

public final class DefaultObjectFactory implements Provider {
  @Override
  public VinValidator get() {
    return createDefault();
  }

  public static DefaultObjectFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VinValidator createDefault() {
    return new VinValidator();
  }

  private abstract static class InstanceHolder {
    private static final DefaultObjectFactory INSTANCE = new DefaultObjectFactory();
  }
}
