package com.wb.sc;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import standin.server.BackendServer;

/**
 * Starts the backend stand-in once per JVM and points the app at it (service.base.url) before
 * Robolectric creates MainApplication; the stand-in's classes stay shared by every sandbox.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Set in the runner's constructor, which comes before MainApplication reads the URL for
        // any test.
        System.setProperty("service.base.url", BackendServer.start());
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The standin.server package is loaded outside Robolectric's sandbox class loader. Every
        // test then shares one server and one store.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.server")
                .build();
    }
}
