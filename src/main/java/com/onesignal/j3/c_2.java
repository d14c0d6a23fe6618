package com.onesignal.j3;

import com.onesignal.c2;
import com.onesignal.l1;
import com.onesignal.v1;
import com.onesignal.w0;

public class c_2 {
    private final w0 a;
    private final a_2 b;
    private final v1 c;

    private com.onesignal.j3.j.a_2 d;
    

    public c_2(w0 repository,
               v1 localSettingsStore,
               c2 preferences,
               l1 osLogger) {
        this.a = repository;
        this.c = localSettingsStore;
        b = new a_2(repository, preferences, osLogger);
    }

    /**
     * Builds g when b.g() is true and e_2 otherwise; each gets a new wrapper around the same local
     * settings store c.
     */
    private void a() {
        if (b.g()) {
            this.d = new g(a, b, new h(c));
        } else {
            this.d = new e_2(a, b, new f(c));
        }
    }

    // Rebuilds only when the current instance no longer matches the enabled state
    private void c() {
        if (b.g() == false &&
            this.d instanceof e_2) {
            return;
        }

        if (b.g() &&
                this.d instanceof g) {
            return;
        }

        a();
    }

    /**
     * Built on first call, then replaced whenever b.g() has changed, so callers should not keep
     * the returned instance across calls.
     */
    public com.onesignal.j3.j.a_2 b() {
        if (d == null)
            a();
        else
            c();

        return d;
    }
}
