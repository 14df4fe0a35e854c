// Stand-in for androidx.databinding:databinding-runtime (no version is served).
package androidx.databinding;

public interface DataBindingComponent {
}
