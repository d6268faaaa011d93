/*
 * Holds typed references to the views of the tls_layout resource: four text fields, eight
 * LinearLayout containers and four spinners under a LinearLayout root. Callers get an instance in
 * one of two ways: through an inflate overload, which always ends in bind, or by calling bind on a
 * view tree they already have. bind finds every child by ID in a fixed order and builds the object
 * only when all sixteen are present, so every public field is non-null after construction. The
 * fields are final and there are no setters, so one binding stays tied to one view tree.
 */
package com.alrevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrevex.R;

/**
 * Binding wrapper for {@link R.layout#tls_layout}.
 */
public final class TlsLayoutBinding implements ViewBinding {

    /**
     * The top-level view, returned by getRoot; bind casts whatever view it receives, so it throws
     * ClassCastException when the root is not a LinearLayout.
     */
    private final LinearLayout rootView;

    public final EditText etPublicKey;

    public final EditText etShortId;

    public final EditText etSni;

    public final EditText etSpiderX;

    /**
     * Containers l1 through l8 are found by IDs named like the fields; this class only exposes
     * them and reads nothing from them.
     */
    public final LinearLayout l1;

    public final LinearLayout l2;

    public final LinearLayout l3;

    public final LinearLayout l4;

    public final LinearLayout l5;

    public final LinearLayout l6;

    public final LinearLayout l7;

    public final LinearLayout l8;

    public final Spinner spAllowInsecure;

    public final Spinner spStreamAlpn;

    public final Spinner spStreamFingerprint;

    public final Spinner spStreamSecurity;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor itself checks nothing.
     */
    private TlsLayoutBinding(
            LinearLayout rootView,
            EditText etPublicKey,
            EditText etShortId,
            EditText etSni,
            EditText etSpiderX,
            LinearLayout l1,
            LinearLayout l2,
            LinearLayout l3,
            LinearLayout l4,
            LinearLayout l5,
            LinearLayout l6,
            LinearLayout l7,
            LinearLayout l8,
            Spinner spAllowInsecure,
            Spinner spStreamAlpn,
            Spinner spStreamFingerprint,
            Spinner spStreamSecurity) {
        this.rootView = rootView;
        this.etPublicKey = etPublicKey;
        this.etShortId = etShortId;
        this.etSni = etSni;
        this.etSpiderX = etSpiderX;
        this.l1 = l1;
        this.l2 = l2;
        this.l3 = l3;
        this.l4 = l4;
        this.l5 = l5;
        this.l6 = l6;
        this.l7 = l7;
        this.l8 = l8;
        this.spAllowInsecure = spAllowInsecure;
        this.spStreamAlpn = spStreamAlpn;
        this.spStreamFingerprint = spStreamFingerprint;
        this.spStreamSecurity = spStreamSecurity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    @NonNull
    public static TlsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TlsLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false to the inflater even when attaching, so the parent only supplies layout
        // params and the inflater returns the root itself rather than the parent; the addView
        // below does the attaching, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.tls_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a view is missing the root has already been added
        // to parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static TlsLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID being searched for; when a lookup fails, the block is left early and this
        // variable still names the missing view for the message below.
        int id;
        // Labeled block used as a forward jump: any failed lookup breaks out to the error path
        // after the block, while success returns from inside it, so the code after the block runs
        // only on failure.
        missingId:
        {
            id = R.id.et_public_key;
            // Returns null when no view has this ID; a view of another class with this ID throws
            // ClassCastException at this assignment instead.
            EditText etPublicKey = ViewBindings.findChildViewById(rootView, id);
            if (etPublicKey == null) {
                break missingId;
            }

            id = R.id.et_short_id;
            EditText etShortId = ViewBindings.findChildViewById(rootView, id);
            if (etShortId == null) {
                break missingId;
            }

            id = R.id.et_sni;
            EditText etSni = ViewBindings.findChildViewById(rootView, id);
            if (etSni == null) {
                break missingId;
            }

            id = R.id.et_spider_x;
            EditText etSpiderX = ViewBindings.findChildViewById(rootView, id);
            if (etSpiderX == null) {
                break missingId;
            }

            // The lookup order decides which ID the error names when several are missing: the
            // first absent one wins, e.g. with both l3 and sp_stream_alpn absent, the message
            // names l3.
            id = R.id.l1;
            LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
            if (l1 == null) {
                break missingId;
            }

            id = R.id.l2;
            LinearLayout l2 = ViewBindings.findChildViewById(rootView, id);
            if (l2 == null) {
                break missingId;
            }

            id = R.id.l3;
            LinearLayout l3 = ViewBindings.findChildViewById(rootView, id);
            if (l3 == null) {
                break missingId;
            }

            id = R.id.l4;
            LinearLayout l4 = ViewBindings.findChildViewById(rootView, id);
            if (l4 == null) {
                break missingId;
            }

            id = R.id.l5;
            LinearLayout l5 = ViewBindings.findChildViewById(rootView, id);
            if (l5 == null) {
                break missingId;
            }

            id = R.id.l6;
            LinearLayout l6 = ViewBindings.findChildViewById(rootView, id);
            if (l6 == null) {
                break missingId;
            }

            id = R.id.l7;
            LinearLayout l7 = ViewBindings.findChildViewById(rootView, id);
            if (l7 == null) {
                break missingId;
            }

            id = R.id.l8;
            LinearLayout l8 = ViewBindings.findChildViewById(rootView, id);
            if (l8 == null) {
                break missingId;
            }

            id = R.id.sp_allow_insecure;
            Spinner spAllowInsecure = ViewBindings.findChildViewById(rootView, id);
            if (spAllowInsecure == null) {
                break missingId;
            }

            id = R.id.sp_stream_alpn;
            Spinner spStreamAlpn = ViewBindings.findChildViewById(rootView, id);
            if (spStreamAlpn == null) {
                break missingId;
            }

            id = R.id.sp_stream_fingerprint;
            Spinner spStreamFingerprint = ViewBindings.findChildViewById(rootView, id);
            if (spStreamFingerprint == null) {
                break missingId;
            }

            id = R.id.sp_stream_security;
            Spinner spStreamSecurity = ViewBindings.findChildViewById(rootView, id);
            if (spStreamSecurity == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeeded.
            return new TlsLayoutBinding(
                    (LinearLayout) rootView,
                    etPublicKey,
                    etShortId,
                    etSni,
                    etSpiderX,
                    l1,
                    l2,
                    l3,
                    l4,
                    l5,
                    l6,
                    l7,
                    l8,
                    spAllowInsecure,
                    spStreamAlpn,
                    spStreamFingerprint,
                    spStreamSecurity);
        }
        // Turns the numeric ID of the first missing view back into its full resource name for the
        // message; no binding is returned on this path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
