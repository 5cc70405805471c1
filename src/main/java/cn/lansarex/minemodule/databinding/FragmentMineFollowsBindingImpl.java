/*
 * Connects a follows-list fragment layout to its view model through AndroidX Data Binding. The
 * constructor maps the layout's views into a six-slot array. It passes the list, the empty-state
 * views and the refresh layout to the base class, then calls invalidateAll to schedule the first
 * bind. Change events from the view model only set a dirty bit. executeBindings clears every bit
 * and writes to no view, so the binding holds view references and passes no values to views.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.minemodule.BindingVariables;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.MineFollowsVM;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentMineFollowsBindingImpl extends FragmentMineFollowsBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts=null;
        /**
         * Maps layout view ids to slots in the array that mapBindings fills. Slot 0 is the root,
         * so the highest slot, 5, gives the array size of 6 used in the constructor.
         */
        private static final SparseIntArray viewIds=new SparseIntArray();

    static{
        viewIds.put(R.id.refresh_layout,1);
        viewIds.put(R.id.followList,2);
        viewIds.put(R.id.no_data_layout,3);
        viewIds.put(R.id.iv_no_data,4);
        viewIds.put(R.id.tv_no_data,5);
    }

    private final RelativeLayout rootLayout;

    /**
     * Bit 0x1 marks a view model change and 0x2 marks a full invalidation. Starting with all bits
     * set keeps hasPendingBindings true until the constructor's invalidateAll narrows the flags to
     * 0x2.
     */
    private long dirtyFlags=-1L;

    public FragmentMineFollowsBindingImpl(@NonNull DataBindingComponent bindingComponent,@NonNull View root){
        this(bindingComponent,root,mapBindings(bindingComponent,root,6,includedLayouts,viewIds));
    }

    private FragmentMineFollowsBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings){
        super(bindingComponent,root,1,(RecyclerView)bindings[2],(ImageView)bindings[4],(RelativeLayout)bindings[3],(SmartRefreshLayout)bindings[1],(TextView)bindings[5]);
        rootLayout=(RelativeLayout)bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            dirtyFlags=2L;
            }
        requestRebind();
        }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if(dirtyFlags!=0L){
                return true;
                }
            }
        return false;
        }

    @Override
    public boolean setVariable(int variableId,@Nullable Object variable){
        boolean variableSet=false;
        // Any other id returns false and changes nothing, so the caller can tell the variable does
        // not belong to this layout.
        if(BindingVariables.followsVm==variableId){
            variableSet=true;
            setFollowsVm((cn.lansarex.minemodule.viewModels.MineFollowsVM)variable);
            }
        return variableSet;
        }

    public void setFollowsVm(@Nullable MineFollowsVM followsVm){
        this.viewModel=followsVm;
        }

    @Override
    protected boolean onFieldChange(int localFieldId,@Nullable Object object,int fieldId){
        switch(localFieldId){
            case 0:
                return onFollowsVmChanged((MineFollowsVM)object,fieldId);
            }
        return false;
        }

    private boolean onFollowsVmChanged(@Nullable MineFollowsVM object,int fieldId){
        // Only the vmChanged property marks the binding dirty. Other property ids return false and
        // leave the flags untouched.
        if(fieldId==BindingVariables.vmChanged){
            synchronized(this){
                dirtyFlags|=0x1L;
                }
            return true;
            }
        return false;
        }

    @Override
    protected void executeBindings(){
        synchronized(this){
            // Clearing the flags is the whole pass. After it, hasPendingBindings returns false
            // until the next invalidation or change event.
            this.dirtyFlags=0;
            }
        }
    }
