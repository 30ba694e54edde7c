package androidx.activity;

// An activity whose back press runs the platform's handling.
public class k_2 extends ComponentActivity {
    public static void c(k_2 activity) {
        activity.backPressed();
    }

    void backPressed() {
        super.onBackPressed();
    }
}
