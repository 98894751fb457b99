package layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

public abstract class BaseConstraintLayout extends ConstraintLayout implements NestedScrollingParent3 {

  /**
   * This flag is static, so one value is shared by every instance and subclass.
   */
  public static boolean enabled = false;

  protected BaseConstraintLayout() {
    // The application's context is passed to the parent constructor, and no attributes.
    super(core.AppGlobals.INSTANCE.context(), null);
  }
}
