/*
 * Acts as an Android service connection that carries one pending call: invoke stores a method name
 * and arguments and starts a worker thread, and on connection a second thread receives the
 * component and binder. The bound flag decides whether unbind calls unbindService.
 */
package tid.sktelecom.ssolib.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import rk.Logger;
import sk.ServiceCallback;

// 서비스 연결 상태와 unbind 를 관리한다.
public class ServiceConnector implements ServiceConnection {
	private Context context;
	private String methodName;
	private Object args[];
	/**
	 * Set true on connect and false on disconnect or unbind, so repeated unbind calls do nothing.
	 */
	private boolean bound = false;
	
	// 결과를 전달할 객체
	private sk.ServiceCallback callback;
	
	public ServiceConnector(Context cxt, sk.ServiceCallback cb) {
		this.callback = cb;
		this.context = cxt;
	}
	
	protected Object[] getArgs() {
		return args;
	}
	
	protected Context getContext() {
		return context;
	}
	
	protected String getMethodName() {
		return methodName;
	}
	
	public void invoke(String methodName, Object args[]) {
		Logger.debug(methodName);
		// Every call overwrites both fields, so a second invoke before the worker reads them
		// replaces the first call's values.
		this.methodName = methodName;
		this.args = args;

		new Thread(new InvokeRunnable(this)).start();
	}

	protected ServiceCallback getCallback() {
		return callback;
	}

	// 서비스가 bind 되어 있으면 unbind 한다. 예외는 로그만 남긴다.
	protected void unbind() {
		try {
			Logger.debug("_BIND_, call unbindService");

			if (bound) {
				Logger.debug("_BIND_, unbindService");
				context.unbindService(this);
				bound = false;
			}
		} catch (Exception ex) {
			Logger.error(ex.toString());
		}
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		Logger.debug("onServiceConnected name=" + name.getPackageName());
		
		// The binder goes to a new thread so this callback returns at once; bound is set only
		// after that thread starts.
		new Thread(new ConnectedRunnable(this, name, binder)).start();
		
		Logger.debug("_BIND_, bindService");
		bound = true;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Logger.debug("onServiceDisconnected name=" + name.getPackageName());
		bound = false;
	}

}
