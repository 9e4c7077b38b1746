/*
 * Holds two images and a button of the dialog_on_sale_2 layout, which is rooted in a
 * RelativeLayout. inflate creates the tree and passes it to bind. bind looks up bg_cywltc,
 * close_btn and get_btn in that order and either builds the binding or throws naming the first id
 * not found.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solnero.idphoto.R;

public final class DialogOnSale2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgCywltc;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Button getBtn;

  private DialogOnSale2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView bgCywltc,
      @NonNull ImageView closeBtn, @NonNull Button getBtn) {
    this.rootView = rootView;
    this.bgCywltc = bgCywltc;
    this.closeBtn = closeBtn;
    this.getBtn = getBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnSale2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnSale2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_on_sale_2, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnSale2Binding bind(@NonNull View rootView) {
    // If close_btn is missing, id already holds R.id.close_btn when the block breaks, and get_btn
    // is not looked up.
    int id;
    missingId: {
      id = R.id.bg_cywltc;
      ImageView bgCywltc = rootView.findViewById(id);
      if (bgCywltc == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.get_btn;
      Button getBtn = rootView.findViewById(id);
      if (getBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast requires rootView to be this layout's root.
      return new DialogOnSale2Binding((RelativeLayout) rootView, bgCywltc, closeBtn, getBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
