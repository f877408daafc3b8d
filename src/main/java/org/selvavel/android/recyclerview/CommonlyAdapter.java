/*
 * Builds a RecyclerView adapter from separately registered parts: a data provider, a classifier
 * that maps each item to a view type, and per-type item view factories, binders and listeners held
 * in observables that pick registrations by view type. Callers obtain a Configurator through
 * of(...), chain registrations, then call bind, which sets up plugins, runs bind listeners,
 * creates the adapter, installs a default layout manager if the RecyclerView has none, and sets
 * the adapter. The adapter keeps the configurator's observable objects and forwards each
 * RecyclerView callback to them. Item views and view holders are created per view type, and items
 * are bound with data fetched by adapter position.
 */
package org.selvavel.android.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.selvavel.android.ViewFinder;
import org.selvavel.android.provider.ContextProvider;
import org.selvavel.android.recyclerview.fun.DataBinder;
import org.selvavel.android.recyclerview.fun.DataClassifier;
import org.selvavel.android.recyclerview.fun.ItemViewClassifier;
import org.selvavel.android.recyclerview.fun.ItemViewFactory;
import org.selvavel.android.recyclerview.fun.ObjectBinder;
import org.selvavel.android.recyclerview.fun.ViewHolderFactory;
import org.selvavel.android.recyclerview.observable.DataBinderObservable;
import org.selvavel.android.recyclerview.observable.ItemViewFactoryObservable;
import org.selvavel.android.recyclerview.observable.MatchPolicy;
import org.selvavel.android.recyclerview.observable.Observable;
import org.selvavel.android.recyclerview.observable.OnAttachedToRecyclerViewListenerObservable;
import org.selvavel.android.recyclerview.observable.OnBindListenerObservable;
import org.selvavel.android.recyclerview.observable.OnCreatedViewHolderListenerObservable;
import org.selvavel.android.recyclerview.observable.OnViewAttachedToWindowListenerObservable;
import org.selvavel.android.recyclerview.provider.ListDataProvider;
import org.selvavel.lang.util.ArrayUtils;
import org.selvavel.lang.util.CollectionUtils;
import org.selvavel.lang.util.ObjectUtils;

/**
 * Keeps no item state of its own. Counts, items and view types all come from the data provider and
 * classifier it received at construction.
 */
public class CommonlyAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private ContextProvider contextProvider;
    private DataProvider<T> dataProvider;
    private LayoutInflater  layoutInflater;
    /**
     * The classifier and provider references are captured once in the constructor, so a later
     * itemTypes call on the configurator does not reach an adapter that already exists.
     */
    private DataClassifier<T>                                              dataClassifier;
    private CommonlyAdapterItemViewFactory                                 itemViewFactory;
    private ViewHolderFactory<VH>                                          viewHolderFactory;
    private DataBinderObservable<T, VH>                                    dataBinderObservable;
    private OnAttachedToRecyclerViewListener<T, VH>                        attachedToRecyclerViewListener;
    private OnViewAttachedToWindowListener<VH>                             viewAttachedToWindowListener;
    private OnCreatedViewHolderListenerObservable<VH>                      createdViewHolderListener;

    /**
     * The observables are the configurator's own objects, not copies of their contents. A listener
     * registered on the configurator after this adapter is built still reaches it, because both
     * hold the same observable.
     */
    protected CommonlyAdapter(ContextProvider contextProvider, Configurator<T, VH> configurator) {
        this.contextProvider = contextProvider;
        this.dataProvider = configurator.dataProvider;
        // The provider tells this adapter of every change made to its data.
        this.dataProvider.bind(this);
        this.layoutInflater = LayoutInflater.from(contextProvider.provide());
        this.dataClassifier = configurator.dataClassifier;
        this.itemViewFactory = configurator.itemViewFactoryObservable;
        this.viewHolderFactory = configurator.viewHolderFactory;
        this.dataBinderObservable = configurator.dataBinderObservable;
        this.attachedToRecyclerViewListener = configurator.attachedToRecyclerViewListenerObservable;
        this.viewAttachedToWindowListener = configurator.viewAttachedToWindowListenerObservable;
        this.createdViewHolderListener = configurator.createdViewHolderListenerObservable;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Runs after the base call and passes the context provider, this adapter and the view. The
        // bindAdapter, bindRecyclerView and similar configurator methods are delivered through
        // this call.
        attachedToRecyclerViewListener.onAttachedToRecyclerView(contextProvider, this, recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        viewAttachedToWindowListener.onViewAttachedToWindow(holder);
    }

    @NonNull
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item view factory, view holder factory and created listeners are called in that
        // order, so a created listener always sees a holder that already wraps its item view.
        View       itemView   = itemViewFactory.createItemView(layoutInflater, parent, viewType);
        VH viewHolder = viewHolderFactory.createViewHolder(itemView, viewType);
        createdViewHolderListener.onCreatedViewHolder(viewHolder, viewType);
        return viewHolder;
    }

    public void onBindViewHolder(@NonNull VH holder, int adapterPosition) {
        // Holders that implement DataBinderCallback get hooks before and after binding. Either way
        // the same binder observable binds the item at this position.
        if (holder instanceof DataBinderCallback) {
            ((DataBinderCallback) holder).beforeBindViewHolder();
            bindData(holder, adapterPosition);
            ((DataBinderCallback) holder).afterBindViewHolder();
        } else {
            dataBinderObservable.bind(holder, getData(adapterPosition));
        }
    }

    private void bindData(VH holder, int adapterPosition) {
        dataBinderObservable.bind(holder, getData(adapterPosition));
    }

    public int getItemCount() {
        return dataProvider.getDataCount();
    }

    /**
     * Each item's view type comes from the classifier given its position and the item. With the
     * default classifier every item reports TYPE_ALL (-1), so all rows share one view type.
     */
    public int getItemViewType(int adapterPosition) {
        return dataClassifier.getItemType(adapterPosition, getData(adapterPosition));
    }

    /**
     * Positions are passed to the provider unchanged. No offset is applied for headers or footers.
     */
    private T getData(int adapterPosition) {
        return dataProvider.getData(adapterPosition);
    }

    /**
     * A registered listener is reached through OnCreatedViewHolderListenerObservable, which
     * onCreateViewHolder calls with the holder and its view type.
     */
    public interface OnCreatedViewHolderListener<VH extends RecyclerView.ViewHolder> {

        void onCreatedViewHolder(VH viewHolder);
    }

    /**
     * The configurator's ItemViewFactoryObservable is what fills this role. It receives the view
     * type along with the inflater and parent.
     */
    public interface CommonlyAdapterItemViewFactory {

        View createItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType);
    }

    public interface OnAttachedToRecyclerViewListener<T, VH extends RecyclerView.ViewHolder> {

        void onAttachedToRecyclerView(ContextProvider contextProvider, CommonlyAdapter<T, VH> commonlyAdapter, RecyclerView recyclerView);
    }

    public interface OnViewAttachedToWindowListener<VH extends RecyclerView.ViewHolder> {

        void onViewAttachedToWindow(VH viewHolder);
    }

    /**
     * Called from Configurator.bind before the adapter is created, so the RecyclerView has not yet
     * received this adapter at that point.
     */
    public interface OnBindListener {

        void onBind(ContextProvider contextProvider, RecyclerView recyclerView);
    }

    /**
     * setup receives the configurator and the view types given to plugin(). A plugin may register
     * anything, including further plugins, which are set up on the next nesting level.
     */
    public interface Plugin<T, VH extends RecyclerView.ViewHolder>  {

        void setup(Configurator<T, VH> configurator, int... viewTypes);
    }

    public static <T, VH extends RecyclerView.ViewHolder> Configurator<T, VH> of(MatchPolicy matchPolicy, ViewHolderFactory<VH> viewHolderFactory) {
        return new Configurator<>(matchPolicy, viewHolderFactory);
    }

    public static <T, VH extends RecyclerView.ViewHolder> Configurator<T, VH> of(ViewHolderFactory<VH> viewHolderFactory) {
        return new Configurator<>(viewHolderFactory);
    }

    /**
     * Uses CommonlyViewHolder for every view type. The lambda ignores the viewType argument.
     */
    public static <T> Configurator<T, CommonlyViewHolder> of() {
        return of((itemView, viewType) -> new CommonlyViewHolder(itemView));
    }

    /**
     * Pairs a plugin with the view types it was added for, so they can be handed back when setup
     * runs.
     */
    private static final class PluginHolder<T, VH extends RecyclerView.ViewHolder> {
        private int[] viewTypes;
        private Plugin<T, VH> plugin;

        private PluginHolder(Plugin<T, VH> plugin, int... viewTypes) {
            this.viewTypes = viewTypes;
            this.plugin = plugin;
        }

        void setup(Configurator<T, VH> configurator) {
            plugin.setup(configurator, viewTypes);
        }

        public static <T, VH extends RecyclerView.ViewHolder> PluginHolder<T, VH> of(Plugin<T, VH> plugin, int... viewTypes) {
            return new PluginHolder<>(plugin, viewTypes);
        }

    }

    public static class Configurator<T, VH extends RecyclerView.ViewHolder> implements ObjectBinder<RecyclerView> {

        /**
         * Acts as a wildcard type. Registrations made with no view types go under -1, and it is
         * also the type the default classifier reports for every item.
         */
        public static final int TYPE_ALL = -1;
        /**
         * Caps plugin set-up rounds. Plugins added during the tenth round are kept in the list but
         * never set up.
         */
        public static final int MAX_PLUGIN_NESTING = 10;
        private DataProvider<T>                                          dataProvider;
        private DataClassifier<T>                                        dataClassifier = (position, data) -> TYPE_ALL;
        private ItemViewClassifier<T, VH>                                itemViewClassifier;
        private ViewHolderFactory<VH>                                    viewHolderFactory;
        private ItemViewFactoryObservable                                itemViewFactoryObservable;
        private DataBinderObservable<T, VH>                              dataBinderObservable;
        private OnAttachedToRecyclerViewListenerObservable<T, VH>        attachedToRecyclerViewListenerObservable;
        private OnViewAttachedToWindowListenerObservable<VH>             viewAttachedToWindowListenerObservable;
        private OnCreatedViewHolderListenerObservable<VH>                createdViewHolderListenerObservable;
        /**
         * Emptied by each set-up round, so calling bind a second time does not set up earlier
         * plugins again.
         */
        private List<PluginHolder<T, VH>>                                pluginHolders;
        private OnBindListenerObservable                                 bindListenerObservable;


        public Configurator(MatchPolicy matchPolicy, ViewHolderFactory<VH> viewHolderFactory) {
            this.viewHolderFactory = ObjectUtils.requireNonNull(viewHolderFactory, "viewHolderFactory");
            ObjectUtils.requireNonNull(matchPolicy, "matchPolicy");
            // Starts from a fresh list provider, so the data(...) calls add to it until another
            // provider is installed.
            dataProvider = ListDataProvider.of();
            itemViewFactoryObservable = new ItemViewFactoryObservable(matchPolicy);
            attachedToRecyclerViewListenerObservable = new OnAttachedToRecyclerViewListenerObservable<>();
            viewAttachedToWindowListenerObservable = new OnViewAttachedToWindowListenerObservable<>(matchPolicy);
            dataBinderObservable = new DataBinderObservable<>(matchPolicy);
            createdViewHolderListenerObservable = new OnCreatedViewHolderListenerObservable<>(matchPolicy);
            bindListenerObservable = new OnBindListenerObservable();
            pluginHolders = new ArrayList<>();
        }

        public Configurator(ViewHolderFactory<VH> viewHolderFactory) {
            // The default policy counts a registration as matching when the two view types are
            // equal or when the second argument is TYPE_ALL. For example, a binder registered for
            // types 1 and 2 matches an item classified as 2 by equality.
            this((targetViewType, viewType) -> targetViewType == viewType || viewType == TYPE_ALL, viewHolderFactory);
        }

        @SafeVarargs
        public final Configurator<T, VH> data(T... data) {
            dataProvider.addAll(data);
            return this;
        }

        public Configurator<T, VH> data(Collection<T> data) {
            dataProvider.addAll(data);
            return this;
        }

        public Configurator<T, VH> createItemViews(ItemViewFactory itemViewFactory, int... viewTypes) {
            return registers(itemViewFactoryObservable, itemViewFactory, viewTypes);
        }

        public Configurator<T, VH> createItemViews(@LayoutRes int layoutId, int... viewTypes) {
            // Inflating with the parent but attachToRoot false gives the view the parent's layout
            // params without adding it. RecyclerView attaches item views itself.
            return createItemViews((layoutInflater, parent) -> layoutInflater.inflate(layoutId, parent, false), viewTypes);
        }

        /**
         * The adapter reads this classifier when it is constructed, so it must be set before bind.
         */
        public Configurator<T, VH> itemTypes(DataClassifier<T> dataClassifier) {
            this.dataClassifier = ObjectUtils.get(dataClassifier, this.dataClassifier);
            return this;
        }

        public Configurator<T, VH> dataBinds(DataBinder<T, VH> dataBinder, int... viewTypes) {
            return registers(dataBinderObservable, dataBinder, viewTypes);
        }

        public Configurator<T, VH> addOnAttachedToRecyclerViewListener(OnAttachedToRecyclerViewListener<T, VH> attachedToRecyclerViewListener) {
            // Attach listeners are not split by view type. Each one is registered under TYPE_ALL.
            attachedToRecyclerViewListenerObservable.register(TYPE_ALL, attachedToRecyclerViewListener);
            return this;
        }

        public Configurator<T, VH> addOnViewAttachedToWindowListener(OnViewAttachedToWindowListener<VH> viewAttachedToWindowListener, int... viewTypes) {
            registers(viewAttachedToWindowListenerObservable, viewAttachedToWindowListener, viewTypes);
            return this;
        }

        public Configurator<T, VH> addOnCreatedViewHolderListener(OnCreatedViewHolderListener<VH> createdViewHolderListener, int... viewTypes) {
            return registers(createdViewHolderListenerObservable, createdViewHolderListener, viewTypes);
        }

        public Configurator<T, VH> addOnBindListener(OnBindListener bindListener) {
            bindListenerObservable.register(TYPE_ALL, bindListener);
            return this;
        }

        /**
         * The bindXxx helpers wrap the binder as an attach listener. Each one therefore runs only
         * when setAdapter triggers onAttachedToRecyclerView, after the adapter exists.
         */
        public Configurator<T, VH> bindAdapter(ObjectBinder<CommonlyAdapter<T, VH>> adapterBinder) {
            return addOnAttachedToRecyclerViewListener((contextProvider, commonlyAdapter, recyclerView) -> adapterBinder.bind(commonlyAdapter));
        }

        public Configurator<T, VH> bindContextProvider(ObjectBinder<ContextProvider> contextProviderBinder) {
            return addOnAttachedToRecyclerViewListener((contextProvider, commonlyAdapter, recyclerView) -> contextProviderBinder.bind(contextProvider));
        }

        public Configurator<T, VH> bindRecyclerView(ObjectBinder<RecyclerView> recyclerViewBinder) {
            return addOnAttachedToRecyclerViewListener((contextProvider, commonlyAdapter, recyclerView) -> recyclerViewBinder.bind(recyclerView));
        }

        public Configurator<T, VH> bindDataProvider(ObjectBinder<DataProvider<T>> dataProviderBinder) {
            // Reads the adapter's provider, which is the same object this configurator held when
            // bind created the adapter.
            return addOnAttachedToRecyclerViewListener((contextProvider, commonlyAdapter, recyclerView) -> dataProviderBinder.bind(commonlyAdapter.dataProvider));
        }

        public Configurator<T, VH> bindDataClassifier(ObjectBinder<DataClassifier<T>> dataClassifierBinder) {
            return addOnAttachedToRecyclerViewListener((contextProvider, commonlyAdapter, recyclerView) -> dataClassifierBinder.bind(commonlyAdapter.dataClassifier));
        }

        public Configurator<T, VH> bindLayoutManager(ObjectBinder<RecyclerView.LayoutManager> layoutManagerBinder) {
            // The layout manager is never null here when the adapter was set through bind, because
            // bind installs a LinearLayoutManager first if none exists.
            return addOnAttachedToRecyclerViewListener((contextProvider, commonlyAdapter, recyclerView) -> layoutManagerBinder.bind(recyclerView.getLayoutManager()));
        }

        public Configurator<T, VH> plugin(Plugin<T, VH> plugin, int... viewTypes) {
            // Plugins are only stored here. Their setup is deferred until bind, so they see every
            // registration chained after them as well.
            pluginHolders.add(PluginHolder.of(plugin, viewTypes));
            return this;
        }

        public Configurator<T, VH> registerDataObserver(DataProvider.DataObserver dataObserver){
            // The observer is registered on attach, not immediately, so it hears nothing about
            // changes made before bind.
            return bindDataProvider(dataProvider -> dataProvider.register(dataObserver));
        }

        protected final <O> Configurator<T, VH> registers(Observable<O> observable, O targetObserver, int... viewTypes) {
            // With no view types the observer is registered once under TYPE_ALL. For example,
            // dataBinds(b, 3, 5) makes two registrations, types 3 and 5, while dataBinds(b) makes
            // one, under -1.
            if (ArrayUtils.nonEmpty(viewTypes)) {
                for (int viewType : viewTypes) {
                    observable.register(viewType, targetObserver);
                }
            } else {
                observable.register(TYPE_ALL, targetObserver);
            }
            return this;
        }

        @Override
        public void bind(RecyclerView target) {
            // Derives the context provider from the RecyclerView and then runs the full bind
            // sequence.
            bind(ContextProvider.of(target), target);
        }

        public void bind(ViewFinder viewFinder, @IdRes int recyclerViewId) {
            // The view found by id is taken as a RecyclerView. Any other view type throws
            // ClassCastException.
            bind(viewFinder.findViewById(recyclerViewId));
        }

        /**
         * Order matters. Plugins must be set up before the adapter is built, because the adapter
         * reads the observables from this configurator in its constructor. The layout-manager
         * fallback is installed just before setAdapter, which comes last and triggers
         * onAttachedToRecyclerView, so every attach listener sees a layout manager.
         */
        public void bind(ContextProvider contextProvider, RecyclerView recyclerView) {
            //配置插件，并且执行OnBindListener
            plugins(1);
            // Runs after plugin setup, so bind listeners that plugins added are invoked too.
            bindListenerObservable.onBind(contextProvider, recyclerView);
            //开始生成Adapter
            CommonlyAdapter<T, VH> adapter = new CommonlyAdapter<>(contextProvider, this);
            // Installs a LinearLayoutManager only when the RecyclerView has none, before the adapter
            // attaches. A manager set beforehand is left as is.
            if (ObjectUtils.isNull(recyclerView.getLayoutManager())) {
                recyclerView.setLayoutManager(createDefaultLayoutManager(contextProvider));
            }
            recyclerView.setAdapter(adapter);
        }

        private void plugins(int nesting) {
            if (CollectionUtils.nonEmpty(pluginHolders) && nesting <= MAX_PLUGIN_NESTING) {
                // Works on a copy and clears the field first. Plugins that add plugins during
                // setup then append to the emptied list instead of the one being iterated, which
                // would otherwise throw ConcurrentModificationException.
                List<PluginHolder<T, VH>> pluginHolders = new ArrayList<>(this.pluginHolders);
                this.pluginHolders.clear();
                for (PluginHolder<T, VH> holder : pluginHolders) {
                    holder.setup(this);
                }
                // Recurses to set up plugins added during this round. It stops when a round adds
                // none or when the nesting exceeds MAX_PLUGIN_NESTING.
                plugins(nesting + 1);
            }
        }

        private RecyclerView.LayoutManager createDefaultLayoutManager(ContextProvider contextProvider){
            // Default vertical linear layout built from the provided context. It is used only when
            // the RecyclerView had no layout manager.
            return new LinearLayoutManager(contextProvider.provide());
        }
    }
}
