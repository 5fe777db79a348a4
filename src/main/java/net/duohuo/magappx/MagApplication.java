/*
 * The app's start: points API at the configured server and binds the app's own IDialog.
 */
package net.duohuo.magappx;

import android.app.Application;

import com.kuniu.app.R;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.dialog.MagDialog;

public class MagApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        API.host = getString(R.string.api_host);
        Ioc.bind(IDialog.class, new MagDialog());
    }
}
