/*
 * Calls the "safe" REST endpoints for attachments and files through one Retrofit service that is
 * built from ApiConnector when the class loads. A download is streamed into the app's external
 * files directory, and the resulting File is passed to a file listener. An upload sends a
 * filename, content and directory id, then stores the returned AttachmentFile in the default
 * Realm. Every request is queued with enqueue, so results reach the listeners only through
 * callbacks. The two upload paths hit the same endpoint: one sends a FileDTO through
 * ApiConnector.CallbackHandler, and the other builds the JSON by hand and checks the HTTP code
 * itself.
 */
package fr.brivotra.gestion.Network;

import android.content.Context;

import androidx.core.util.Pair;

import fr.brivotra.gestion.Models.Attachment;
import fr.brivotra.gestion.Models.AttachmentFile;
import fr.brivotra.gestion.Network.DTO.FileDTO;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.Realm;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import timber.log.Timber;

public final class Safe {
    /**
     * Shared by every method here, so the client and converter settings from ApiConnector are
     * applied once for the whole class.
     */
    private static ISafe service = ApiConnector.builder.client(ApiConnector.createClient()).build().create(ISafe
            .class);

    /**
     * Request to download a file to save it on the device
     * @param idFile id information
     */

    public static void downloadFile(final InterfaceHolder.OnFileRequestListener listener, final Context context,
                                    final String fileName,
                                    final int idFile) {
        // Building the Call sends nothing; the request only starts at enqueue below.
        Call<ResponseBody> call = service.downloadFile(idFile);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A response with no body writes nothing and reports a failure to the listener.
                if (response.body() != null) {
                    // The target is the app-specific external directory joined with fileName;
                    // FileOutputStream opens it without append, so an existing file with that name
                    // is overwritten.
                    File file = new File(context.getExternalFilesDir(null) + File.separator + fileName);
                    boolean success = writeResponseBodyToDisk(file, response.body());
                    if (listener != null && success)
                        listener.onRequestSuccess(file);
                    else if (listener != null)
                        listener.onRequestFailed("Unable to write file");
                } else if (listener != null) {
                    // response.message() is the HTTP reason phrase, so the listener gets the
                    // server's status text rather than a local error.
                    listener.onRequestFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null)
                    listener.onRequestFailed(t.getMessage());
            }
        });
    }

    /**
     * Write the physical file on the device
     * @return true if file is wrote
     */
    private static boolean writeResponseBodyToDisk(File file, ResponseBody body) {
        // The outer try catches IOException from the close() calls in finally, so a failed close
        // also makes the method return false, even after the copy loop finished.
        try {
            InputStream inputStream = null;
            FileOutputStream outputStream = null;

            try {
                // Copies in chunks of at most 4096 bytes, so memory use does not grow with the
                // file size; a 10000-byte body takes at least three reads.
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    // read returns -1 only at end of stream; a short read such as 1808 bytes is
                    // not the end.
                    if (read == -1) {
                        break;
                    }
                    // Only the first read bytes are written, because the last chunk usually fills
                    // the buffer only in part.
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                Timber.e(e, "something went wrong");
                return false;
            } finally {
                // Each stream is checked for null because an exception can come before it is
                // assigned; for example, if the FileOutputStream constructor fails, the input
                // stream is open but the output stream is still null.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            Timber.e(e, "something went wrong");
            return false;
        }
    }

    public static void uploadFile(final InterfaceHolder.OnRequestListener<AttachmentFile> listener, String filename, String fileContent, int id_directory) {
        // The FileDTO is serialized by the converter configured on ApiConnector.builder, which
        // selects the FileDTO overload of postFile.
        FileDTO postfile = new FileDTO(filename, fileContent, id_directory);
        service.postFile(postfile).enqueue(new ApiConnector.CallbackHandler<AttachmentFile>(listener) {
            @Override
            public void OnResponse(AttachmentFile response) {
                // copyToRealmOrUpdate replaces any stored AttachmentFile with the same primary
                // key, so uploading again does not add a duplicate row.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    public static void postFile(final InterfaceHolder.OnFileUploadListener listener, String filename, String fileContent, int id_directory) {
        // Holds the same three fields as uploadFile, but Tools.generateJson turns them into a
        // JSONObject by hand.
        List<Pair<String, Object>> data = new ArrayList<>();
        data.add(new Pair<String, Object>("filename", filename));
        data.add(new Pair<String, Object>("filecontent", fileContent));
        data.add(new Pair<String, Object>("id_directory", id_directory));
        JSONObject json = Tools.generateJson(data);

        // Passing a ready RequestBody selects the second postFile overload, so the JSON string is
        // sent as it is with an application/json content type.
        service.postFile(RequestBody.create(json.toString(), MediaType.parse("application/json")))
                .enqueue(new Callback<AttachmentFile>() {
                    @Override
                    public void onResponse(Call<AttachmentFile> call, Response<AttachmentFile> response) {
                        // Only status 200 with a body counts as success; any other code, including
                        // another 2xx, goes to onRequestFailed with the reason phrase.
                        if (response.body() != null && response.code() == 200) {
                            Realm realm = Realm.getDefaultInstance();
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(response.body());
                            realm.commitTransaction();
                            realm.close();

                            // The listener receives only the new file's id and not the stored
                            // object.
                            if (listener != null)
                                listener.onRequestSuccess(response.body().realmGet$id_file());
                        } else {
                            if (listener != null)
                                listener.onRequestFailed(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<AttachmentFile> call, Throwable t) {
                        if (listener != null)
                            listener.onRequestFailed(t.getMessage());
                    }
                });

    }

    /**
     * The listener is passed untyped to CallbackHandler, which handles reporting; nothing from the
     * response is stored here.
     */
    public static void getAttachment(int idAttachment, InterfaceHolder.OnRequestListener listener) {
        service.getAttachment(idAttachment).enqueue(new ApiConnector.CallbackHandler<Attachment>
                (listener) {
            @Override
            public void OnResponse(Attachment response) {

            }
        });
    }

    /**
     * Paths are relative to the base URL set on ApiConnector.builder; both postFile methods post
     * to safe/file and differ only in how the body is produced.
     */
    private interface ISafe {
        @GET("safe/attachment/{idAttachment}")
        Call<Attachment> getAttachment(@Path("idAttachment") int idAttachment);

        @GET("safe/file/{idFile}/download")
        Call<ResponseBody> downloadFile(@Path("idFile") int idFile);

        @POST("safe/file")
        Call<AttachmentFile> postFile(@Body FileDTO file);

        @POST("safe/file")
        Call<AttachmentFile> postFile(@Body RequestBody body);
    }
}
