/*
 * Keeps one process-wide instance that binds to the AIDL service exported by the
 * "com.sunmi.payment" app and passes request strings to it. init or initService stores the
 * application context and starts an asynchronous bind. The ServiceConnection then fills iBinder
 * when the binding completes and clears it on disconnect, so calls made before that callback
 * arrives find no binder and fail. callPayment reports the outcome through a boolean or a
 * PaymentCallback. release unbinds and drops the context, after which calls fail until init runs
 * again.
 */
package com.sunmi.payment;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public class PaymentService {
    private Context context;
    /**
     * Written only by the connection callbacks. It is null before the bind completes and after a
     * disconnect, and every call path checks it before use.
     */
    private PaymentAidlInterface iBinder;
    private PaymentCallback paymentCallback;

    private PaymentService() {
    }

    /**
     * The holder is loaded only when getInstance first touches it, so the single instance is
     * created lazily and exactly once under the JVM class-initialisation rules.
     */
    private static class PaymentServiceHolder {
        private static PaymentService mInstance = new PaymentService();
    }

    public static PaymentService getInstance() {
        return PaymentServiceHolder.mInstance;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            iBinder = PaymentAidlInterface.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            iBinder = null;
        }
    };


    /**
     * 初始化服务
     * 在application的OnCreate方法调用
     */
    public boolean init(Application app) {
        // A null app leaves all state untouched and returns false.
        if (app != null) {
            context = app;
            Intent intent = new Intent();
            // Setting the package makes the intent explicit, which bindService requires, and ties
            // the bind to that one app.
            intent.setPackage("com.sunmi.payment");

            intent.setAction("sunmi.payment.action.entry.aidl");
            // True only means the bind was started. iBinder stays null until onServiceConnected
            // runs later, so a callPayment issued immediately afterwards still fails.
            if (context.bindService(intent, PaymentServiceHolder.mInstance.serviceConnection, Context.BIND_AUTO_CREATE)) {
                return true;
            } else {
                Log.e(PaymentService.class.getSimpleName(), "bind error,maybe not install，please check environment");
            }
        }
        return false;
    }

    /**
     * 初始化服务
     * 在application的OnCreate方法调用
     */
    public boolean initService(Application app) {
        if (app != null) {
            context = app;
            Intent intent = new Intent();
            intent.setPackage("com.sunmi.payment");

            intent.setAction("sunmi.payment.action.entry.aidl");
            if (context.bindService(intent, PaymentServiceHolder.mInstance.serviceConnection, Context.BIND_AUTO_CREATE)) {
                return true;
            } else {
                Log.e(PaymentService.class.getSimpleName(), "bind error,maybe not install，please check environment");
            }
        }
        return false;
    }

    /**
     * 支付调用
     */
    @Deprecated
    public boolean callPayment(String request) {
        // Returns false without any remote call when the request is null or the service is not
        // connected. Unlike the callback overload, it does not try to rebind.
        if (request != null && iBinder != null) {
            try {
                iBinder.call(request);
                return true;
            } catch (RemoteException e) {
                Log.e(PaymentService.class.getSimpleName(), "call error,maybe init/initService again");
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * callSuccess fires only when the binder call returns normally. A null request, a missing
     * binder and a RemoteException all fall through to callFail.
     */
    public void callPayment(String request, PaymentCallback paymentCallback) {
        if (request != null) {
            if (iBinder != null) {
                try {
                    iBinder.call(request);
                    if (paymentCallback != null) {
                        paymentCallback.callSuccess();
                    }
                    return;
                } catch (RemoteException e) {
                    Log.e(PaymentService.class.getSimpleName(), "call error,maybe init/initService again");
                    e.printStackTrace();
                }
            } else {
                // After release the context is null, so no rebind is attempted and the call simply
                // fails.
                if (context != null) {
                    // Not bound yet: try to bind again, the current call still fails
                    Intent intent = new Intent();
                    intent.setPackage("com.sunmi.payment");
                    intent.setAction("sunmi.payment.action.entry.aidl");
                    context.bindService(intent, PaymentServiceHolder.mInstance.serviceConnection, Context.BIND_AUTO_CREATE);
                }
            }
        }
        if (paymentCallback != null) {
            paymentCallback.callFail();
        }
    }

    /**
     * 服务解绑
     */
    public void release() {
        // Guarded by the context, so a second release, or a release without init, skips
        // unbindService.
        if (context != null) {
            context.unbindService(serviceConnection);
        }
        context = null;
    }

    public interface PaymentCallback {
        void callSuccess();

        void callFail();
    }

}
