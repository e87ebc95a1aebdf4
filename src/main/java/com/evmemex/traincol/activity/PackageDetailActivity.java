/*
 * Shows a price breakdown for one package as a list of title and value rows, built from either a
 * SubPackage or a BookingPackagesModel passed in the intent. When a SubPackage is given, a toolbar
 * action is shown; tapping it returns the main package id, the sub-package id and the grand total
 * to the caller as RESULT_OK. Rows are built in getPackageList by walking the titles in the
 * package_detail_title string array and filling each index from the matching getter of whichever
 * source is present. The includedServices field is shared by both branches of that method and
 * grows as service names are added.
 */
package com.evmemex.traincol.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.adapter.PackagesDetailHolder;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.evmemex.traincol.model.Booking.BookingPackagesModel;
import com.evmemex.traincol.model.Booking.packageDetailModel;
import com.evmemex.traincol.model.Property.SubPackage;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PackageDetailActivity extends ToolBarActivity {

    @BindView(R.id.txtTitleToolbar)
    AppCompatTextView txtTitleToolbar;
    @BindView(R.id.imgToolbarNotification)
    AppCompatImageView imgToolbarNotification;
    @BindView(R.id.txtToolbaRight)
    AppCompatTextView txtToolbaRight;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rvPackages)
    RecyclerView rvPackages;
    /**
     * Takes priority over bookingPackageData; when it is null, bookingPackageData must be non-null
     * or initUI throws.
     */
    private SubPackage subPackages;
    private BookingPackagesModel bookingPackageData;
    /**
     * Accumulates service names for the last row; it starts empty and each name is put in front of
     * the text built so far.
     */
    private String includedServices = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_package_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Both extras are read through getExtras(), so the intent must carry extras or this
        // throws; a missing key yields null.
        subPackages = (SubPackage) getIntent().getExtras().getSerializable("sub_packages");
        bookingPackageData = (BookingPackagesModel) getIntent().getExtras().getSerializable("packages_list");
        initUI();
    }

    @SuppressLint("RestrictedApi")
    private void initUI() {
        setHomeIcon(R.drawable.ic_back_white);
        imgToolbarNotification.setVisibility(View.GONE);
        // The select action is shown only in this branch, so onViewClicked can rely on subPackages
        // being set.
        if (subPackages != null) {
            txtToolbaRight.setVisibility(View.VISIBLE);
            setPackageDetailAdapter(null, subPackages);
            setToolbarTitle(subPackages.getSubPackageName());
        } else {
                txtToolbaRight.setVisibility(View.GONE);
                setToolbarTitle(bookingPackageData.getSubPackageName());
                setPackageDetailAdapter(bookingPackageData, null);

        }
    }

    /**
     * packageData is used whenever it is non-null, and otherwise subPackages is used. Each index
     * of the title array yields at most one row. Indexes 0 to 10 have cases, and any title beyond
     * index 10 adds no row.
     */
    private List<packageDetailModel> getPackageList(BookingPackagesModel packageData, SubPackage subPackages) {
        List<packageDetailModel> packageList = new ArrayList<>();
        // The string array fixes both the row order and the row count; each index i selects the
        // field shown in the switch below.
        List<String> title = Arrays.asList(getResources().getStringArray(R.array.package_detail_title));

        for (int i = 0; i < title.size(); i++) {
            packageDetailModel model = new packageDetailModel();
            // The id keeps the title-array index even when an earlier row was skipped, so ids can
            // differ from list positions.
            model.setId(i);
            model.setTitle(title.get(i));
            if (packageData != null) {
                switch (i) {
                    case 0:
                        model.setDes(packageData.getCapacity());
                        packageList.add(model);
                        break;
                    case 1:
                        // Row 1 uses the property name as its title in place of the array text.
                        model.setTitle(packageData.getProName());
                        // Money values are shown as "$" followed by the getter's text, so a price
                        // of 120 gives "$120".
                        model.setDes("$" + packageData.getPrice());
                        packageList.add(model);
                        break;
                    case 2:
                        model.setDes("$" + packageData.getSecurityAndCleaning());
                        packageList.add(model);
                        break;
                    case 3:
                        model.setDes("$" + packageData.getTotal());
                        packageList.add(model);
                        break;
                    case 4:
                        model.setDes("$" + packageData.getVat());
                        packageList.add(model);
                        break;
                    case 5:
                        model.setDes("$" + packageData.getSubTotal());
                        packageList.add(model);
                        break;
                    case 6:
                        model.setDes("$" + packageData.getCott());
                        packageList.add(model);
                        break;
                    case 7:
                        model.setDes("$" + packageData.getPublicLiabilityInsurance());
                        packageList.add(model);
                        break;
                    case 8:
                        model.setDes("$" + packageData.getCautionFeeRefundable());
                        packageList.add(model);
                        break;
                    case 9:
                        model.setDes("$" + packageData.getGrandTotal());
                        packageList.add(model);
                        break;
                    case 10:
                        // This row is added only when there is at least one service; for services
                        // A then B, the loop builds "B, A, ", with each name put in front of the
                        // earlier text.
                        if (packageData.getIncludedServices() != null && packageData.getIncludedServices().size() > 0) {
                            for (int j = 0; j < packageData.getIncludedServices().size(); j++) {
                                includedServices = packageData.getIncludedServices().get(j).getServiceName() + ", " + includedServices;
                            }
                            model.setDes(includedServices);
                            packageList.add(model);
                        }
                        break;
                }
            } else {
                // Mirrors the packageData branch field for field, reading the same getters from
                // the SubPackage.
                switch (i) {
                    case 0:
                        model.setDes(subPackages.getCapacity());
                        packageList.add(model);
                        break;
                    case 1:
                        model.setTitle(subPackages.getProName());
                        model.setDes("$" + subPackages.getPrice());
                        packageList.add(model);
                        break;
                    case 2:
                        model.setDes("$" + subPackages.getSecurityAndCleaning());
                        packageList.add(model);
                        break;
                    case 3:
                        model.setDes("$" + subPackages.getTotal());
                        packageList.add(model);
                        break;
                    case 4:
                        model.setDes("$" + subPackages.getVat());
                        packageList.add(model);
                        break;
                    case 5:
                        model.setDes("$" + subPackages.getSubTotal());
                        packageList.add(model);
                        break;
                    case 6:
                        model.setDes("$" + subPackages.getCott());
                        packageList.add(model);
                        break;
                    case 7:
                        model.setDes("$" + subPackages.getPublicLiabilityInsurance());
                        packageList.add(model);
                        break;
                    case 8:
                        model.setDes("$" + subPackages.getCautionFeeRefundable());
                        packageList.add(model);
                        break;
                    case 9:
                        model.setDes("$" + subPackages.getGrandTotal());
                        packageList.add(model);
                        break;
                    case 10:
                        // Unlike the other branch, there is no null check on the service list
                        // here, so a SubPackage whose service list is null throws.
                        if (subPackages.getIncludedServices().size() > 0) {
                            for (int j = 0; j < subPackages.getIncludedServices().size(); j++) {
                                includedServices = subPackages.getIncludedServices().get(j).getServiceName() + ", " + includedServices;
                            }
                            model.setDes(includedServices);
                            packageList.add(model);
                        }
                        break;
                }
            }
        }
        return packageList;
    }

    private void setPackageDetailAdapter(BookingPackagesModel packageData, SubPackage subPackages) {
        // The list is built once when the adapter is created, and loadMore is empty, so the rows
        // never change afterwards.
        GenericAdapter<packageDetailModel, PackagesDetailHolder> adapter = new GenericAdapter<packageDetailModel, PackagesDetailHolder>(R.layout.row_package_detail, PackagesDetailHolder.class, getPackageList(packageData, subPackages)) {
            @Override
            public void setViewHolderData(PackagesDetailHolder holder, packageDetailModel model, int position) {
                holder.txtPackage.setText(model.getTitle());
                holder.txtItem.setText(model.getDes());
            }

            @Override
            public void loadMore() {

            }
        };
        RecyclerView.LayoutManager llm = new LinearLayoutManager(PackageDetailActivity.this, RecyclerView.VERTICAL, false);
        rvPackages.setLayoutManager(llm);
        rvPackages.setAdapter(adapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.txtToolbaRight)
    public void onViewClicked() {
        Intent intent = new Intent();
        // The main package id arrives as a string extra and is parsed to int here; a missing or
        // non-numeric value throws.
        intent.putExtra("packageId", Integer.parseInt(getIntent().getExtras().getString("main_package_id")));
        intent.putExtra("subpackageID", Integer.parseInt(subPackages.getSubPackageId()));
        // The grand total is returned as the getter's value, without the "$" prefix used in the
        // list.
        intent.putExtra("total", subPackages.getGrandTotal());
        setResult(RESULT_OK, intent);
        finish();

    }
}
