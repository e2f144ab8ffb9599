package dalrenex.tricks;

public final class R {

    public static final class string {
        public static int app_name = 2131886109;

        private string() {
        }
    }

    private R() {
    }
}
