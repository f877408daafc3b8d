/*
 * Maps RecyclerView adapter positions onto header rows, then data items, then footer rows, or onto
 * a single empty row. Counts and types come from the bound DataProvider and the header and footer
 * ListLayouts. Data rows are typed by a DataClassifier, while header, footer and empty rows get
 * reserved negative types and are bound by bindOtherData. bind must be called before the count and
 * type methods, since they read the data provider. The empty row replaces everything only when an
 * EmptyLayout is set and data, headers and footers are all absent.
 */
package org.selvavel.android.recyclerview.classifier;

import androidx.recyclerview.widget.RecyclerView;

import org.selvavel.android.recyclerview.DataProvider;
import org.selvavel.android.recyclerview.fun.DataBinder;
import org.selvavel.android.recyclerview.fun.DataClassifier;
import org.selvavel.android.recyclerview.fun.ItemViewClassifier;
import org.selvavel.android.recyclerview.provider.ListDataProvider;
import org.selvavel.lang.util.ObjectUtils;

public class DefaultItemViewClassifier<T, VH extends RecyclerView.ViewHolder> implements
        ItemViewClassifier<T, VH> {

    private DataProvider<T> dataProvider;
    private ListLayout<?, VH> headerLayouts = new ListLayout<>();
    private ListLayout<?, VH> footerLayouts = new ListLayout<>();
    private EmptyLayout<?, VH> emptyLayout;

    /**
     * Reserved view types for the non-data rows. A DataClassifier must not return these, because
     * isOtherItemView and bindOtherData would then treat such data rows as empty, header or footer
     * rows.
     */
    public static final int TYPE_EMPTY = -2;
    public static final int TYPE_HEADER = -3;
    public static final int TYPE_FOOTER = -4;

    @Override
    public void bind(DataProvider<T> dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public int getItemCount() {
        // With the empty row active exactly one row is shown, even though the data count is zero.
        if (isEnableEmptyLayout()) {
            return 1;
        }
        return dataProvider.getDataCount() + headerLayouts.getItemViewCount() + footerLayouts.getItemViewCount();
    }

    /**
     * Example with 2 headers, 3 data items and 1 footer: position 1 is a header. Position 4
     * becomes 2 after the headers are removed, which is below 3, so the classifier sees data index
     * 2. Position 5 becomes 3, then 0 after the data count is removed, and falls through to a
     * footer.
     */
    @Override
    public int getItemViewType(DataClassifier<T> dataClassifier, int adapterPosition) {

        if (isEnableEmptyLayout()) {
            return TYPE_EMPTY;
        }

        if (headerLayouts.isEnable()) {
            if (adapterPosition < headerLayouts.getItemViewCount()) {
                return TYPE_HEADER;
            }
            adapterPosition -= headerLayouts.getItemViewCount();
        }

        if (!dataProvider.isEmpty()) {

            if (adapterPosition < dataProvider.getDataCount()) {
                return dataClassifier.getItemType(adapterPosition,
                        dataProvider.getData(adapterPosition));
            }

            adapterPosition -= dataProvider.getDataCount();
        }

        return TYPE_FOOTER;
    }

    /**
     * Converts an adapter position to a data index by removing the header rows. This is only
     * meaningful for data rows: header positions map below zero and footer positions map past the
     * data range.
     */
    @Override
    public int getDataPosition(int adapterPosition) {

        if (headerLayouts.isEnable()) {
            return adapterPosition - headerLayouts.getItemViewCount();
        }

        return adapterPosition;
    }

    @Override
    public boolean isOtherItemView(VH holder, int adapterPosition) {
        int itemViewType = holder.getItemViewType();
        return itemViewType == DefaultItemViewClassifier.TYPE_EMPTY
                || itemViewType == DefaultItemViewClassifier.TYPE_FOOTER
                || itemViewType == DefaultItemViewClassifier.TYPE_HEADER;
    }

    @Override
    public void bindOtherData(VH holder, int adapterPosition) {

        switch (holder.getItemViewType()) {
            case DefaultItemViewClassifier.TYPE_EMPTY:
                emptyLayout.bind(holder);
                break;

            case DefaultItemViewClassifier.TYPE_HEADER:
                headerLayouts.bind(holder, adapterPosition);
                break;

            // With 2 headers and 3 data items, adapter position 5 binds footer index 0.
            case DefaultItemViewClassifier.TYPE_FOOTER:
                // footers come after all headers and data items
                footerLayouts.bind(holder, adapterPosition - headerLayouts.getItemViewCount()
                        - dataProvider.getDataCount());
                break;
        }
    }

    public void setEmptyLayout(EmptyLayout<?, VH> emptyLayout) {
        this.emptyLayout = emptyLayout;
    }

    public void setHeaderLayouts(ListLayout<?, VH> headerLayouts) {
        this.headerLayouts = headerLayouts;
    }

    public void setFooterLayouts(ListLayout<?, VH> footerLayouts) {
        this.footerLayouts = footerLayouts;
    }

    private boolean isEnableEmptyLayout() {

        if (ObjectUtils.isNull(emptyLayout)) {
            return false;
        }

        return dataProvider.getDataCount() == 0
                && !footerLayouts.isEnable()
                && !headerLayouts.isEnable();
    }


    public static class EmptyLayout<E, VH extends RecyclerView.ViewHolder> {

        private DataBinder<E, VH> dataBinder;
        private E emptyLayoutData;

        public void setDataBinder(DataBinder<E, VH> dataBinder) {
            this.dataBinder = dataBinder;
        }

        public void setEmptyLayoutData(E emptyLayoutData) {
            this.emptyLayoutData = emptyLayoutData;
        }

        /**
         * Binds nothing unless both the empty-row data and a binder have been set, leaving the
         * holder untouched.
         */
        public void bind(VH holder) {
            if (ObjectUtils.nonNull(emptyLayoutData)
                    && ObjectUtils.nonNull(dataBinder)) {
                dataBinder.bind(holder, emptyLayoutData);
            }
        }
    }

    /**
     * Holds the items of one header or footer section, and a row's index in this provider equals
     * its offset within that section.
     */
    public static class ListLayout<E, VH extends RecyclerView.ViewHolder> {

        /**
         * The default provider lets counts be read before setDataProvider is called.
         */
        private DataProvider<E> dataProvider = ListDataProvider.of();
        private DataBinder<E, VH> dataBinder;

        public void setDataProvider(DataProvider<E> dataProvider) {
            this.dataProvider = dataProvider;
        }

        public void setDataBinder(DataBinder<E, VH> dataBinder) {
            this.dataBinder = dataBinder;
        }

        public int getItemViewCount() {
            return dataProvider.getDataCount();
        }

        public void bind(VH holder, int position) {
            if (ObjectUtils.nonNull(dataBinder)) {
                dataBinder.bind(holder, dataProvider.getData(position));
            }
        }

        public boolean isEnable() {
            return dataProvider.getDataCount() > 0;
        }
    }
}
