/*
 * The package added is named after the test class and method, so each method's
 * InstrumentationConfiguration differs from every other's. Robolectric keeps a class loader per
 * configuration, so two tests never share one.
 */
package host

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * A phone runs each start in a new process. Robolectric keeps one class loader for every test of a configuration,
 * so the app's objects (and its libraries': the router, the initializers) would outlive a test; this runner gives
 * each test its own class loader.
 */
class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .addInstrumentedPackage("host.process.${method.declaringClass.name}.${method.name}")
            .build()
}
