/*
 * Represents a server login reply of nine string fields, status, timing, app and unit ids, whose
 * values live on the Go side of the go.Seq bridge. Each getter and setter is a native call that
 * reads or writes that Go object through its refnum, so no field is held in Java. equals, hashCode
 * and toString are built only from those nine getters, so they reflect the Go values at call time
 * and never compare refnum.
 */
package lanledor;

import go.Seq;

import java.util.Arrays;

public final class ServerLoginResponse implements Seq.Proxy {
	static { Lanledor.touch(); }
	
	/**
	 * Reference number of the Go object this proxy wraps; it is final, so one proxy always refers
	 * to the same Go object.
	 */
	private final int refnum;
	
	/**
	 * Raises the Go-side reference count for this proxy and hands out the same refnum to the
	 * caller.
	 */
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	/**
	 * Wraps an existing Go object by its reference number; trackGoRef registers this proxy with
	 * Seq for that refnum.
	 */
	ServerLoginResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	/**
	 * Creates a new Go object through __New and registers it the same way as the wrapping
	 * constructor.
	 */
	public ServerLoginResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	/**
	 * Each accessor pair crosses into native code on every call, so repeated reads are not cached.
	 */
	public final native String getStatus();
	public final native void setStatus(String v);
	
	public final native String getAdmobTime();
	public final native void setAdmobTime(String v);
	
	public final native String getAppId();
	public final native void setAppId(String v);
	
	public final native String getBeforeConnectUnitId();
	public final native void setBeforeConnectUnitId(String v);
	
	public final native String getAfterConnectUnitId();
	public final native void setAfterConnectUnitId(String v);
	
	public final native String getDisconnectUnitId();
	public final native void setDisconnectUnitId(String v);
	
	public final native String getNativeUnitId();
	public final native void setNativeUnitId(String v);
	
	public final native String getChangeUnitId();
	public final native void setChangeUnitId(String v);
	
	public final native String getAdmobStatus();
	public final native void setAdmobStatus(String v);
	
	/**
	 * Compares the nine fields in declaration order and stops at the first difference; null equals
	 * only null. Two distinct proxies, with different refnums, are equal when all nine values
	 * match.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof ServerLoginResponse)) {
			return false;
		}
		ServerLoginResponse that = (ServerLoginResponse)o;
		String thisStatus = this.getStatus();
		String thatStatus = that.getStatus();
		if (thisStatus == null) {
			if (thatStatus != null) {
				return false;
			}
		} else if (!thisStatus.equals(thatStatus)) {
			return false;
		}
		String thisAdmobTime = this.getAdmobTime();
		String thatAdmobTime = that.getAdmobTime();
		if (thisAdmobTime == null) {
			if (thatAdmobTime != null) {
				return false;
			}
		} else if (!thisAdmobTime.equals(thatAdmobTime)) {
			return false;
		}
		String thisAppId = this.getAppId();
		String thatAppId = that.getAppId();
		if (thisAppId == null) {
			if (thatAppId != null) {
				return false;
			}
		} else if (!thisAppId.equals(thatAppId)) {
			return false;
		}
		String thisBeforeConnectUnitId = this.getBeforeConnectUnitId();
		String thatBeforeConnectUnitId = that.getBeforeConnectUnitId();
		if (thisBeforeConnectUnitId == null) {
			if (thatBeforeConnectUnitId != null) {
				return false;
			}
		} else if (!thisBeforeConnectUnitId.equals(thatBeforeConnectUnitId)) {
			return false;
		}
		String thisAfterConnectUnitId = this.getAfterConnectUnitId();
		String thatAfterConnectUnitId = that.getAfterConnectUnitId();
		if (thisAfterConnectUnitId == null) {
			if (thatAfterConnectUnitId != null) {
				return false;
			}
		} else if (!thisAfterConnectUnitId.equals(thatAfterConnectUnitId)) {
			return false;
		}
		String thisDisconnectUnitId = this.getDisconnectUnitId();
		String thatDisconnectUnitId = that.getDisconnectUnitId();
		if (thisDisconnectUnitId == null) {
			if (thatDisconnectUnitId != null) {
				return false;
			}
		} else if (!thisDisconnectUnitId.equals(thatDisconnectUnitId)) {
			return false;
		}
		String thisNativeUnitId = this.getNativeUnitId();
		String thatNativeUnitId = that.getNativeUnitId();
		if (thisNativeUnitId == null) {
			if (thatNativeUnitId != null) {
				return false;
			}
		} else if (!thisNativeUnitId.equals(thatNativeUnitId)) {
			return false;
		}
		String thisChangeUnitId = this.getChangeUnitId();
		String thatChangeUnitId = that.getChangeUnitId();
		if (thisChangeUnitId == null) {
			if (thatChangeUnitId != null) {
				return false;
			}
		} else if (!thisChangeUnitId.equals(thatChangeUnitId)) {
			return false;
		}
		String thisAdmobStatus = this.getAdmobStatus();
		String thatAdmobStatus = that.getAdmobStatus();
		if (thisAdmobStatus == null) {
			if (thatAdmobStatus != null) {
				return false;
			}
		} else if (!thisAdmobStatus.equals(thatAdmobStatus)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Hashes the same nine values that equals compares, in the same order, so equal objects give
	 * equal hashes; null fields are allowed.
	 */
	@Override public int hashCode() {
		return Arrays.hashCode(new Object[] {getStatus(), getAdmobTime(), getAppId(), getBeforeConnectUnitId(), getAfterConnectUnitId(), getDisconnectUnitId(), getNativeUnitId(), getChangeUnitId(), getAdmobStatus()});
	}
	
	/**
	 * Every field is followed by a comma, including the last, and null values print as null, e.g.
	 * ServerLoginResponse{Status:ok,...,AdmobStatus:null,}.
	 */
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("ServerLoginResponse").append("{");
		b.append("Status:").append(getStatus()).append(",");
		b.append("AdmobTime:").append(getAdmobTime()).append(",");
		b.append("AppId:").append(getAppId()).append(",");
		b.append("BeforeConnectUnitId:").append(getBeforeConnectUnitId()).append(",");
		b.append("AfterConnectUnitId:").append(getAfterConnectUnitId()).append(",");
		b.append("DisconnectUnitId:").append(getDisconnectUnitId()).append(",");
		b.append("NativeUnitId:").append(getNativeUnitId()).append(",");
		b.append("ChangeUnitId:").append(getChangeUnitId()).append(",");
		b.append("AdmobStatus:").append(getAdmobStatus()).append(",");
		return b.append("}").toString();
	}
}
