package app.ui;

public final class ConsentFailureListener implements u5.b_2 {
    @Override
    public final void a(u5.h_2 requestConsentError) {
        // Passes the request error to f_2.f. Nothing is retried here.
        p8.f_2.f(requestConsentError);
    }
}
