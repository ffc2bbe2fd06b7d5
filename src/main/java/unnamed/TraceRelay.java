/*
 * Trace helpers that build a KeyedException from owner, a method name and, where given, a value.
 * close, deleteFetched and updateFetched use fixed names. traceNull and traceNullCall pass a null
 * value on to traceObject and traceCall.
 */
package unnamed;

// Each trace method only builds the event while listeners are registered.
public final class TraceRelay extends ExceptionNotifier {


   public TraceRelay(Object o_arg) {
	  super(o_arg);
   }
  	public final void close() {
	  KeyedException ev;
	  if ((listeners== null )){
		 return;
	  }
	  ev = new KeyedException(owner, "close()");
   }
    public final void deleteFetched() {
      KeyedException ev;
      if ((listeners== null )){
		 return;
	  }
	  ev = new KeyedException(owner, "deleteFetched()");
   }

   
	public final void traceBoolean(String methodName, Boolean value) {
		KeyedException ev;
		if ((listeners== null )){
			return;
		}
		ev = new KeyedException(owner, methodName, value);
	}

	public final void traceInteger(String methodName, Integer value) {
		KeyedException ev;
		if ((listeners== null )){
			return;
		}
		ev = new KeyedException(owner, methodName, value);
	}
	public final void traceNull(String methodName) {

		if (listeners== null) 
			return;

		traceObject(methodName, (Object)null);
	}

	public final void traceObject(String methodName, Object value) {
		KeyedException ev;
		if ((listeners== null )){
			return;
		}
		ev = new KeyedException(owner, methodName, value);
	}

	public final void traceNullCall(String methodName) {

		if (listeners== null) 
			return;

		traceCall(methodName, null);
	}

	/**
	 * Builds the same event from the same arguments as traceObject; the two differ only in name.
	 */
	public final void traceCall(String methodName, Object value) {
		KeyedException ev;
		if ((listeners== null )){
			return;
		}
		ev = new KeyedException(owner, methodName, value);
	}


	public final void updateFetched() {
		KeyedException ev;
		if ((listeners== null )){
			return;
		}
		ev = new KeyedException(owner, "updateFetched()");
	}

}
