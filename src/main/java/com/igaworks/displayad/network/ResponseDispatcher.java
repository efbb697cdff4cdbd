/*
 * Delivers a finished HttpGetThread's result to listeners registered on its HttpRequestManager,
 * running on the main thread. Request types 6 and 9 are never dispatched. When a listener is
 * registered under the thread's request type, the result is logged and that listener is called
 * once and then removed; otherwise every registered listener receives the result.
 */
package com.igaworks.displayad.network;

import com.igaworks.displayad.common.AdLogger;
import com.igaworks.displayad.interfaces.NetResponseListener;

import java.util.Iterator;

class ResponseDispatcher implements Runnable {
	final HttpGetThread thread;

	ResponseDispatcher(HttpGetThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		try {
			// Any exception inside dispatch, including one thrown by a listener, is swallowed by
			// the outer catch.
			if ((this.thread.requestType != 6) && (this.thread.requestType != 9)) {
				if (this.thread.owner.listeners != null) {
					NetResponseListener internalListener = (NetResponseListener) this.thread.owner.listeners
							.get(this.thread.requestType);

					if (internalListener != null) {
						boolean bLogging = false;

						// Only types 1 through 5 are logged, and type 3 omits the opening
						// separator line; other types reach the listener without logging.
						if (this.thread.requestType == 1) {
							AdLogger.log("GetHttpThread", "----------------------------------", 3, false);
							AdLogger.log("GetHttpThread", "GET_BANNER", 3, false);
							bLogging = true;
						}
						if (this.thread.requestType == 2) {
							AdLogger.log("GetHttpThread", "----------------------------------", 3, false);
							AdLogger.log("GetHttpThread", "GET_INTERSTITIAL", 3, false);
							bLogging = true;
						}
						if (this.thread.requestType == 5) {
							AdLogger.log("GetHttpThread", "----------------------------------", 3, false);
							AdLogger.log("GetHttpThread", "GET_LANDSCAPE_ENDING_AD", 3, false);
							bLogging = true;
						}
						if (this.thread.requestType == 3) {
							AdLogger.log("GetHttpThread", "GET_POPUP_AD", 3, false);
							bLogging = true;
						}
						if (this.thread.requestType == 4) {
							AdLogger.log("GetHttpThread", "----------------------------------", 3, false);
							AdLogger.log("GetHttpThread", "GET_PORTRAIT_ENDING_AD", 3, false);
							bLogging = true;
						}

						if (bLogging) {
							AdLogger.log("GetHttpThread", "SpotKey : " + this.thread.spotKey, 3, false);
							AdLogger.log("GetHttpThread", "Context Info : " + this.thread.owner.context.toString(),
									3, false);
							AdLogger.log("GetHttpThread", "url = " + this.thread.url, 3, false);
							AdLogger.log("GetHttpThread",
									"timeout = " + this.thread.timedOut + ", httpResponseString = "
											+ this.thread.response, 3, false);

							AdLogger.log("GetHttpThread", "----------------------------------", 3, false);
						}

						internalListener.onNetResponseListener(this.thread.requestType, this.thread.response,
								this.thread.spotKey, this.thread.timedOut);

						// Removing the entry after the call makes a type-specific listener
						// one-shot; a later response of the same type falls through to the loop
						// below.
						this.thread.owner.listeners.remove(Integer.valueOf(this.thread.requestType));
					} else {
						// Example: a type 11 response with listeners stored under keys 1 and 2 but
						// none under 11 is passed to both, and each sees requestType 11.
						Iterator<Integer> it = this.thread.owner.listeners.keySet().iterator();
						while (it.hasNext()) {
							internalListener = (NetResponseListener) this.thread.owner.listeners
									.get(((Integer) it.next()).intValue());
							internalListener.onNetResponseListener(this.thread.requestType, this.thread.response,
									this.thread.spotKey, this.thread.timedOut);
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
