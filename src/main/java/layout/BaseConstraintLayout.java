package layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.B_2;

public abstract class BaseConstraintLayout extends ConstraintLayout implements B_2 {

  /**
   * This flag is static, so one value is shared by every instance and subclass.
   */
  public static boolean enabled = false;

  protected BaseConstraintLayout() {
    // No context or attributes are passed to the parent constructor.
    super(null, null);
  }
}
