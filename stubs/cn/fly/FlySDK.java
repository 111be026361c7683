/* Stand-in for MobTech FlySDK (cn.fly:FlySDK): part of a sign-in service that cannot be had here.
 * It only records the user's privacy-policy grant the app reports. */
package cn.fly;

public class FlySDK {

    private static volatile boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
