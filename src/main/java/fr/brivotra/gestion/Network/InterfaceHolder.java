/*
 * Groups the callback interfaces the network layer uses to report results. Each pairs a success
 * method with a failure method carrying a message or code, except OnSyncingListener, which only
 * signals that one named request finished. OnParallelRequestListener fans one listener out into
 * several child listeners and reports a single success once every attached child has succeeded.
 */
package fr.brivotra.gestion.Network;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class InterfaceHolder {

    public interface OnRequestListener<T>
    {
        void onRequestSuccess(T data);
        void onRequestFailed(String message);
    }

    public interface OnUserSignin
    {
        void onSignin(String token);
        void onSigninFailed(int code, String message);
    }

    public interface OnSyncingListener
    {
        void onRequestDone(String message);
    }

    public interface OnDataFetchListener
    {
        void onDataFetched();
        void onDataFetchFailed(String message);
    }

    public interface OnFileRequestListener
    {
        void onRequestSuccess(File file);
        void onRequestFailed(String message);
    }

    public interface OnFileUploadListener
    {
        void onRequestSuccess(int actualProgress);
        void onRequestFailed(String type);
    }

    /**
     * This class allows to make multiple calls to a request and
     * get a notification when all the calls are done
     * */
    public abstract static class OnParallelRequestListener implements OnRequestListener<Object>{

        /**
         * Maps each child listener to whether it has succeeded; a child starts at false. Keys are
         * the anonymous child objects, which keep identity equality, so each attach adds a new
         * entry.
         */
        private final Map<OnRequestListener<Object>, Boolean> requests = new HashMap<>();

        public OnRequestListener<Object> attachNewRequest(){
            OnRequestListener<Object> request = new OnRequestListener<Object>() {
                @Override
                public void onRequestSuccess(Object data) {
                    requests.put(this, true);
                    onInnerRequestSuccess(this);
                }

                @Override
                public void onRequestFailed(String type) {
                    // Any child failure is forwarded at once, so two failing children give two
                    // failure calls.
                    OnParallelRequestListener.this.onRequestFailed(type);
                }
            };

            requests.put(request, false);
            return request;
        }

        /**
         * Attach every child before any can complete: success fires as soon as all children
         * attached so far are true, and never fires if none were attached.
         */
        private void onInnerRequestSuccess(OnRequestListener<Object> request){
            for (Boolean finished : requests.values()) {
                if(!finished) return;
            }

            onRequestSuccess(null);
        }
    }

}
