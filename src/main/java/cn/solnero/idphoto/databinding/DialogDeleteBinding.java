/*
 * Gives typed access to the seven views of the delete dialog, whose root is a ConstraintLayout.
 * inflate builds the view tree from R.layout.dialog_delete and hands it to bind. bind looks up
 * each required view by id in a fixed order and either constructs the binding or throws, naming
 * the first id it could not find. All fields are set once in the private constructor, so a binding
 * exists only when every view was found.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.solnero.idphoto.R;

public final class DialogDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeleteRadio;

  @NonNull
  public final TextView tvPay;

  private DialogDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView ivClose, @NonNull Space space, @NonNull TextView textView2,
      @NonNull TextView tvDelete, @NonNull TextView tvDeleteRadio, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ivClose = ivClose;
    this.space = space;
    this.textView2 = textView2;
    this.tvDelete = tvDelete;
    this.tvDeleteRadio = tvDeleteRadio;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root. With true it
    // would return parent, and bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup, so when a break leaves the block it names the view
    // that was missing.
    int id;
    // For example, if imageView2 is found but iv_close is not, the block exits with id equal to
    // R.id.iv_close and the remaining lookups never run.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_radio;
      TextView tvDeleteRadio = rootView.findViewById(id);
      if (tvDeleteRadio == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, as the root of dialog_delete is.
      return new DialogDeleteBinding((ConstraintLayout) rootView, imageView2, ivClose, space,
          textView2, tvDelete, tvDeleteRadio, tvPay);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
