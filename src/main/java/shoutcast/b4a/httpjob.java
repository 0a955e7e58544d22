/*
 * Runs one HTTP GET per job on a new background thread and keeps the whole response body in
 * memory. BA.post then hands the result to _complete, which stores success, body and error and
 * raises jobdone on the target's component. _initialize must run before _download, because it
 * creates _req, whose timeout the download reads. _getstring and _getinputstream read _body, which
 * is null after a failed job or after _release.
 */
package shoutcast.b4a;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * B4X HttpJob: an HTTP GET made on a background thread; the body is kept in memory and JobDone(job)
 * is raised on the target (a class instance or a module) from the main thread.
 */
public class httpjob extends B4AClass.ImplB4AClass {
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _link = "";
public httprequest _req = null;
public byte[] _body = null;

/** The request of the job: the GET it makes and its timeout. */
public static class httprequest {
/**
 * Milliseconds, used for both the connect timeout and the read timeout; 30000 is 30 seconds.
 */
public int timeout = 30000;

public void setTimeout(int ms) {
timeout = ms;
}
}

public String  _initialize(BA _ba,String _name,Object _target1) throws Exception{
// The BA is created only on the first call, so initializing the job again reuses it and only
// resets the result fields.
if (ba == null) {
ba = new BA(_ba, this, null, "shoutcast.b4a.httpjob");
}
_jobname = _name;
_target = _target1;
_success = false;
_errormessage = "";
_body = null;
_req = new httprequest();
return "";
}
public httprequest  _getrequest() throws Exception{
return _req;
}
public String  _download(String _link1) throws Exception{
_link = _link1;
final String url = _link1;
// The timeout is read when the download starts, so calling setTimeout afterwards does not affect a
// request already running.
final int timeout = _req.timeout;
new Thread(new Runnable() {
public void run() {
boolean ok = false;
byte[] data = null;
String error = "";
HttpURLConnection c = null;
try {
c = (HttpURLConnection) new URL(url).openConnection();
c.setConnectTimeout(timeout);
c.setReadTimeout(timeout);
int code = c.getResponseCode();
// For 4xx and 5xx responses the body comes from the error stream, which can be null; in that case
// an empty array stands for the body.
InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
data = in == null ? new byte[0] : readAll(in);
// Only 2xx counts as success. Example: a 404 with an empty body gives the error "404" followed by
// the server's reason phrase, and a non-empty error body becomes the message text instead.
if (code >= 200 && code < 300)
ok = true;
else
error = data.length > 0 ? new String(data, StandardCharsets.UTF_8) : code + " " + c.getResponseMessage();
} catch (Exception e) {
// On an exception, data stays null unless it was already read, and the message is the exception's
// text.
error = e.toString();
} finally {
if (c != null)
c.disconnect();
}
final boolean fok = ok;
final byte[] fdata = data;
final String ferror = error;
// BA.post queues _complete, so the job's fields are written and the event is raised on the main
// thread rather than on the worker thread.
BA.post(new Runnable() {
public void run() {
_complete(fok, fdata, ferror);
}
});
}
}, "httpjob " + _jobname).start();
return "";
}
/**
 * Copies the stream in 8192-byte chunks until read returns -1, and closes the stream even when a
 * read fails.
 */
private static byte[] readAll(InputStream in) throws java.io.IOException {
ByteArrayOutputStream out = new ByteArrayOutputStream();
byte[] buffer = new byte[8192];
int n;
try {
while ((n = in.read(buffer)) != -1)
out.write(buffer, 0, n);
} finally {
in.close();
}
return out.toByteArray();
}
/** On the main thread: keeps the result and raises JobDone on the target. */
public String  _complete(boolean _ok,byte[] _data,String _error) {
_success = _ok;
// A body is kept only on success; the text of a failed response ends up in _errormessage instead.
_body = _ok ? _data : null;
_errormessage = _error;
if (_ok == false) {
BA.LogInfo("ResponseError. Reason: " + _error + ", Url: " + _link);
}
// The event name is lower-case and the job itself is the argument, so the handler reads the result
// fields from it.
Common.getComponentBA(_target).raiseEvent(this, "jobdone", this);
return "";
}
public String  _getstring() throws Exception{
// Needs a non-null _body, which exists only after a successful job and before _release.
return new String(_body, StandardCharsets.UTF_8);
}
public File.InputStreamWrapper  _getinputstream() throws Exception{
return AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(), new ByteArrayInputStream(_body));
}
public String  _release() throws Exception{
_body = null;
return "";
}
}
