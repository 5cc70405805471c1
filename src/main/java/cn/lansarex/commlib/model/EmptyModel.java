/*
 * Holds observable state for an empty-state view: main and secondary text, an icon resource, an
 * animation file name, visibility and a click listener, which data binding can observe. Every
 * constructor funnels into the five-argument one, which fills an omitted svga or listener with
 * null and an omitted icon with R.mipmap.ic_no_data.
 */
package cn.lansarex.commlib.model;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import cn.lansarex.commlib.R;

public class EmptyModel {

    public ObservableField<String> content = new ObservableField<>("暂无信息");
    public ObservableField<String> subContent = new ObservableField<>("暂无信息");
    /**
     * No constructor touches this field, so every new instance starts out VISIBLE.
     */
    public ObservableInt visible =new ObservableInt(View.VISIBLE);
    public ObservableInt  icon = new ObservableInt(R.mipmap.ic_no_data);
    public ObservableField<String > svga= new ObservableField<>("");
    public ObservableField<View.OnClickListener> listener = new ObservableField<>();

    public EmptyModel(String  content,String subContent) {
        this(content,subContent,null);
    }

    public EmptyModel(String  content,String subContent,String  svga) {
        this(content,subContent,svga, R.mipmap.ic_no_data);
    }
    public EmptyModel(String  content, String subContent, String svga, int  icon) {
        this(content,subContent,svga,icon,null);
    }

    public EmptyModel(String content, String subContent,int  icon) {
        this(content,subContent,null,icon,null);
    }

    /**
     * Sets every field except visible, replacing the initializers' placeholder text and empty svga
     * even when the arguments are null.
     */
    public EmptyModel (String content, String subContent, String  svga, int  icon  , View.OnClickListener listener) {
        this.content .set(content);
        this.subContent .set(subContent);
        this.svga .set(svga);
        this.icon.set(icon);
        this.listener.set(listener);
    }
    public EmptyModel(String content, String subContent,int  icon, View.OnClickListener listener) {
        this(content,subContent,null,icon,listener);
    }

    /**
     * Passes empty strings, so the initializers' placeholder text does not survive, and svga ends
     * up null.
     */
    public EmptyModel(){
        this("","");
    }
}
