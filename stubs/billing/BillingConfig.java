// Stand-in for the billing library's client settings.
package billing;

public final class BillingConfig {
    public final int version;

    public BillingConfig(int version) {
        this.version = version;
    }
}
