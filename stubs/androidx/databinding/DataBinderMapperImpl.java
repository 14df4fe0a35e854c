// Stand-in for the class that the data binding compiler generates into androidx.databinding: the entry
// mapper, which hands on to the app's own mapper.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new com.jallenia.wallpaper.DataBinderMapperImpl());
    }
}
