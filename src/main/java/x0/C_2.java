package x0;

import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;

public final class C_2 extends n_2 {
    public C_2(b_2 client, int resultCode, Bundle bundle) {
        super(client, resultCode, null);
        this.g = client;
    }

    @Override
    protected final void f(ConnectionResult result) {
        // A failure with code 16 is raised instead of passing the result on when both checks hold.
        if (this.g.f() && b_2.U(this.g)) {
            b_2.Q(this.g, 16);
            return;
        }
        this.g.p.a(result);
        this.g.y(result);
    }

    @Override
    protected final boolean g() {
        // Success is reported using the shared constant result.
        this.g.p.a(ConnectionResult.RESULT_SUCCESS);
        return true;
    }

    final b_2 g;
}
