/*
 * Defines a Binder interface whose single call, setIsSend, passes a boolean across processes and
 * returns a boolean. Stub is the receiving side: it decodes incoming transactions and calls the
 * subclass's setIsSend. Proxy is the calling side: it packs the argument into a Parcel and sends
 * it through the remote IBinder. Both sides must agree on the descriptor string and transaction
 * code 1, or enforceInterface rejects the call.
 */
package bririvo.HiddenCore.SendService;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface SendService extends IInterface {
	public abstract boolean setIsSend(boolean pIsSend) throws RemoteException;

	public static abstract class Stub extends Binder implements SendService {
		private static final String DESCRIPTOR = "bririvo.HiddenCore.SendService.SendService";
		static final int TRANSACTION_setIsSend = 1;

		public Stub() {
			attachInterface(this, "bririvo.HiddenCore.SendService.SendService");
		}

		/**
		 * Returns the local object directly when the binder lives in this process, so calls skip
		 * parceling; otherwise it wraps the binder in a Proxy. A null binder yields null.
		 */
		public static SendService asInterface(IBinder obj) {
			Object service;
			if (obj == null) {
				service = null;
			} else {
				service = obj.queryLocalInterface("bririvo.HiddenCore.SendService.SendService");
				if ((service != null) && ((service instanceof SendService))) {
					service = (SendService) service;
				} else {
					service = new Proxy(obj);
				}
			}
			return (SendService) service;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			boolean handled = true;
			switch (code) {
			// Booleans travel as ints: any non-zero value reads as true, matching Proxy's 1/0
			// encoding.
			case 1:
				data.enforceInterface("bririvo.HiddenCore.SendService.SendService");
				int isSend_temp = 0;
				isSend_temp = data.readInt();
				boolean result = setIsSend(isSend_temp != 0);
				reply.writeNoException();
				reply.writeInt(result ? 1 : 0);
				break;
			// This is Binder's interface-descriptor query code; answering with the descriptor lets
			// callers check which interface this binder implements.
			case 1598968902:
				reply.writeString("bririvo.HiddenCore.SendService.SendService");
				break;
			default:
				handled = super.onTransact(code, data, reply, flags);
			}

			return handled;
		}

		private static class Proxy implements SendService {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				this.mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.mRemote;
			}

			public String getInterfaceDescriptor() {
				return "bririvo.HiddenCore.SendService.SendService";
			}

			@Override
			public boolean setIsSend(boolean pIsSend) throws RemoteException {
				// The result stays true unless the reply int is exactly 0; the finally block
				// recycles both Parcels even when transact or readException throws.
				boolean result = true;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("bririvo.HiddenCore.SendService.SendService");
					data.writeInt(pIsSend ? 1 : 0);
					this.mRemote.transact(1, data, reply, 0);
					reply.readException();
					int value = reply.readInt();
					if (value == 0)
						result = false;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}
		}
	}
}
