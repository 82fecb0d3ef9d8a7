/*
 * Base activity that inflates a view binding supplied by the subclass in onCreate, shows its root
 * view as the content, and asks for dark status-bar icons on a light bar. It also records in a
 * flag whether the activity is currently paused, cleared on resume.
 */
package view.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseBindingActivity<T extends ViewBinding> extends AppCompatActivity {

  /**
   * Null until onCreate assigns it. Code should read it through getBinding, which throws instead
   * of returning null.
   */
  public T binding;

  /**
   * False initially. It becomes true in onPause and false again in onResume.
   */
  public boolean paused;

  /**
   * Never returns null. Before onCreate assigns binding, this call fails through
   * Intrinsics.throwUninitializedPropertyAccessException or the
   * throw that follows.
   */
  @NotNull
  public final T getBinding() {
    T t = this.binding;
    if (t != null) {
      return t;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }

  @NotNull
  public abstract T inflateBinding();

  @Override
  public void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    // The binding is inflated after super.onCreate and before setContentView, so subclasses can
    // call getBinding from this point on.
    this.binding = inflateBinding();
    setContentView(getBinding().getRoot());
    WindowInsetsControllerCompat insetsController = ViewCompat.getWindowInsetsController(getBinding().getRoot());
    // When no insets controller is available, the status-bar appearance is left as it is. Passing
    // true asks for dark icons suited to a light status bar.
    if (insetsController != null) {
      insetsController.setAppearanceLightStatusBars(true);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    this.paused = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    this.paused = false;
  }
}
