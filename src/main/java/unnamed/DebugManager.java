/*
 * Lazily creates one process-wide DebugManager holding a list of DebugModel objects; the Context
 * argument is accepted but never stored.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugManager {
    private List<DebugModel> models = new ArrayList<>();
    private static volatile DebugManager sInstance;
    private DebugManager(Context context){

    }
    public static DebugManager getInstance(Context context){
        // Double-checked locking: the volatile field makes an instance created inside the lock
        // visible to threads that skip the lock.
        if (sInstance == null){
            synchronized (DebugManager.class){
                if (sInstance == null){
                    sInstance = new DebugManager(context);
                }
            }
        }
        return sInstance;
    }
    //获取保存的空间对象模型数据
    public List<DebugModel> getModels() {
        // Returns the live list itself, so a caller's changes affect the manager directly.
        return models;
    }
    //不会添加模型，仅返回自身
    public DebugManager add(DebugModel model){
        return this;
    }
    //始终返回 null
    public DebugModel findModel(long id){
        return null;
    }
    //清除所有数据模型
    public DebugManager clear(){
        models.clear();
        return this;
    }
    public void remove(DebugModel model){

    }
    public void flush(){

    }
}
