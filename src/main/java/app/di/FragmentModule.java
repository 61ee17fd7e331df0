package app.di;

import dagger.Module;

@Module
public final class FragmentModule {
}
