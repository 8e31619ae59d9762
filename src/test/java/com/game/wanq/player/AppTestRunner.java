package com.game.wanq.player;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import backend.Backend;

/**
 * Robolectric runner of the app's tests: the backend stand-in (stubs/server) runs once per JVM,
 * outside the Robolectric sandbox, on the port that stubs/hosts points every host name of the code at.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        Backend.start(Integer.getInteger("backend.port", 80));
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .build();
    }
}
