/*
 * Shows the saved addresses held in the shared PrintFlow address LiveData as a vertical list, and
 * opens the add/edit screen for a new or an existing entry. The list is rebuilt from that
 * LiveData's current value in onCreate, again on every onResume, and whenever the observer
 * receives a successful response. A null or unsuccessful response shows a toast instead. Choosing
 * an entry only closes the screen.
 */
package cn.solnero.idphoto.ui.address;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.ui.utils.decoration.Y_Divider;
import cn.solnero.idphoto.base.ui.utils.decoration.Y_DividerBuilder;
import cn.solnero.idphoto.base.ui.utils.decoration.Y_DividerItemDecoration;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivityAddresslistBinding;
import cn.solnero.idphoto.model.http.lp.bean.AddressBaseBean;
import cn.solnero.idphoto.ui.print.PrintFlow;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Receives the adapter's edit and select callbacks for each row.
 */
public class EditAddressActivity extends BaseActivity<ActivityAddresslistBinding, AddAddressViewModel>
    implements AddressRecyclerViewAdapter.OnClickListener{

    @Override
    public String getPageName() {
        return getString(R.string.string_myaddress_title);
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig()
            .setTitle(getString(R.string.string_myaddress_title))
            .setNavButton(R.mipmap.ic_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before setListener, because the observer's onChanged dereferences the
        // adapter that initRecycleView creates.
        initData();
        setListener();
    }

    private void initData() {
        initRecycleView();
    }

    private AddressRecyclerViewAdapter addressRecyclerViewAdapter;
    public void initRecycleView(){
        // The adapter and layout manager are created on the first call only; later calls from
        // onResume and the observer reuse them.
        if (addressRecyclerViewAdapter == null){
            addressRecyclerViewAdapter = new AddressRecyclerViewAdapter(this);
            getViewDataBinding().recycleview.setLayoutManager(new LinearLayoutManager(this));
        }
        // Clearing first keeps repeated calls from duplicating rows; if the LiveData holds no
        // value, the list stays empty.
        addressRecyclerViewAdapter.getData().clear();
        // The adapter is attached to the RecyclerView only when the LiveData holds a value, so
        // with no value this call attaches nothing.
        if (PrintFlow.getInstance().getAddressBaseBean().getValue() != null)
        {
            addressRecyclerViewAdapter.getData().addAll(PrintFlow.getInstance().getAddressBaseBean().getValue().getAddress());

            // Only one divider decoration; this method runs again on every resume
            if (getViewDataBinding().recycleview.getItemDecorationCount() == 0) {
                getViewDataBinding().recycleview.addItemDecoration(new Y_DividerItemDecoration(getActivity()) {
                    @Override
                    public Y_Divider getDivider(int itemPosition) {
                        // Every row except the last gets a bottom line, judged by the item count
                        // at draw time; with 3 items, rows 0 and 1 get a line and row 2 does not.
                        return new Y_DividerBuilder()
                                .setBottomSideLine(
                                        itemPosition != addressRecyclerViewAdapter.getItemCount()-1,
                                        getResources().getColor(R.color.gray_80D8D8D8),
                                        1f, 13f, 13f)
                                .create();
                    }
                });
            }
            getViewDataBinding().recycleview.setAdapter(addressRecyclerViewAdapter);
        }
        addressRecyclerViewAdapter.notifyDataSetChanged();
        // The click listener is set again on every call, pointing at this activity.
        addressRecyclerViewAdapter.setOnClickListener(this);
    }

    public void setListener(){
        getViewDataBinding().addNewaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.get().goActivity(getActivity(),AddAddressActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The observer is bound to this activity's lifecycle, so LiveData delivers the last value
        // set once the activity becomes active, and this can fire right after onCreate.
        PrintFlow.getInstance().getAddressBaseBean().observe(this, new Observer<AddressBaseBean>() {
            @Override
            public void onChanged(AddressBaseBean resp) {
                // A success response rebuilds the list through initRecycleView; a null or
                // unsuccessful response only shows a toast.
                if (resp != null && resp.isSuccess()){
                    addressRecyclerViewAdapter.getData().clear();
                    addressRecyclerViewAdapter.getData().addAll(PrintFlow.getInstance().getAddressBaseBean().getValue().getAddress());
                    initRecycleView();
                }else {
                    ToastUtil.show("\u5730\u5740\u83b7\u53d6\u5931\u8d25");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initRecycleView();
    }

    @Override
    public void onEditClick(int position) {
        // Passes the row position so the add screen opens that entry for editing rather than
        // creating a new one.
        Router.get().goActivity(getActivity(), AddAddressActivity.class,position);
    }

    @Override
    public void onSelectClick(int position) {
        // Selecting an entry only closes this screen.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addresslist;
    }
}
