/*
 * Background task that POSTs a JSON update request for one download type and turns the reply into
 * a CheckResult. The body comes from UpdateManager.buildRequestBody, and the parsed reply goes to
 * parseResponse, which stores the release fields on the manager. onPostExecute then runs on the UI
 * thread. It either hands off to handleUpdate or notifies the manager's listeners that the type is
 * up to date or that the check failed.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateCheckTask extends AsyncTask<String, Void, CheckResult> {
    final UpdateManager manager;
    // The type this check was started for; a later check may change the manager's.
    final DownloadType type;

    UpdateCheckTask(UpdateManager manager) {
        this.manager = manager;
        this.type = manager.updateType;
    }

    protected CheckResult requestUpdateCheck(String... params) {
        // Stays FAILED when no client can be built or any exception is thrown. Only a reply that
        // parses reaches UP_TO_DATE or UPDATING.
        CheckResult result = CheckResult.FAILED;

        try {
            HttpClient client = manager.createHttpClient();
            if (client != null) {
                HttpPost post = new HttpPost(params[0]);
                post.setHeader("Content-Type", "application/json; charset=utf-8");
                post.setHeader("Cache-Control", "no-cache");
                // buildRequestBody returns an empty string on error or for an unlisted type, and
                // in that case an empty body is posted.
                StringEntity stringEntity = new StringEntity(manager.buildRequestBody(type));
                post.setEntity(stringEntity);
                // Reads the entity back only for logging. A StringEntity is repeatable, so the
                // request still sends the same body.
                FLog.info(UpdateManager.TAG, "post: " + EntityUtils.toString(post.getEntity()));
                String response = EntityUtils.toString(client.execute(post).getEntity());

                FLog.info(UpdateManager.TAG, "response: " + response);
                JSONObject resultObj = new JSONObject(response);
                // parseResponse returns true only when at least one release was listed, so an
                // update is offered.
                result = manager.parseResponse(resultObj) ? CheckResult.UPDATING : CheckResult.UP_TO_DATE;
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    protected void handleResult(CheckResult result) {
        // Writes the captured type back before acting, because handleUpdate, the dialog listeners
        // and the failure log all read manager.updateType.
        manager.updateType = type;
        if (result == CheckResult.UPDATING) {
            manager.handleUpdate();
        } else if (result == CheckResult.UP_TO_DATE) {
            for (UpdateListener listener : manager.listeners) {
                listener.onUpToDate(manager.updateType);
            }
        } else {
            // The failure is logged as an event, with a localized prefix and the type name, before
            // the listeners are told.
            FLog.logEvent(UpdateManager.TAG, manager.context.getString(AppResourceIds.update_failed_type) + ": " + manager.updateType.toString());
            for (UpdateListener listener : manager.listeners) {
                listener.onUpdateFailed(manager.updateType);
            }
        }
    }

    @Override
    protected CheckResult doInBackground(String... urls) {
        return requestUpdateCheck(urls);
    }

    protected void onPostExecute(CheckResult result) {
        handleResult(result);
    }
}
