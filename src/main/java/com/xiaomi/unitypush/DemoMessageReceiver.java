/*
 * Receives push SDK callbacks, turns each delivered message or command result into a JSON object,
 * logs it and forwards the JSON string to the Unity object MiPushBinding through its recvMessage
 * method. Both callbacks call the same Unity method, so the Unity side must tell messages from
 * command results by their keys, such as content and messageId against command and resultCode.
 */
package com.xiaomi.unitypush;

import android.content.Context;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DemoMessageReceiver extends PushMessageReceiver {
    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        try {
            JSONObject json = new JSONObject();
            // Fields that the SDK returns as null are left out, since JSONObject.put with a null
            // value removes the key.
            json.put("alias", message.getAlias());
            json.put("category",  message.getCategory());
            json.put("content", message.getContent());
            json.put("description", message.getDescription());

            json.put("messageId", message.getMessageId());
            json.put("title", message.getTitle());
            json.put("topic", message.getTopic());
            json.put("messageType", message.getMessageType());

            json.put("notifyId", message.getNotifyId());
            json.put("notifyType", message.getNotifyType());
            json.put("passThrough", message.getPassThrough());

            Log.i("MiPush", "onReceiveMessage " + json.toString());
            UnityPlayer.UnitySendMessage("MiPushBinding", "recvMessage", json.toString());
        } catch (JSONException ex) {
            // On a JSONException the message is dropped and nothing reaches Unity.
            ex.printStackTrace();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        try {
            JSONObject json = new JSONObject();
            json.put("command", message.getCommand());
            json.put("resultCode", message.getResultCode());
            json.put("reason", message.getReason());

            JSONArray jsonArray = new JSONArray();
            // With no argument list, nothing is logged or sent to Unity for this command, not even
            // its command name or resultCode.
            List<String> list = message.getCommandArguments();
            if (list != null) {
                for (String str : list)
                    jsonArray.put(str);

                // Arguments keep the list's order as a JSON array of strings.
                json.put("arguments", jsonArray);

                Log.i("MiPush", "onCommandResult " + json.toString());
                UnityPlayer.UnitySendMessage("MiPushBinding", "recvMessage", json.toString());
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
