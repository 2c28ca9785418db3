/*
 * Keeps one shared instance holding a Context. Through it, bitmaps are turned grey and saved, text
 * is written to plain or PDF files, and feedback and notice dialogs are built. An integer count
 * lives in a hidden text file under dataDir and is handled by createDataDirectory, hasServiceFile,
 * readCount and writeCount. createDataDirectory must run first: until it does, dataDir is null and
 * the file name resolves against the working directory. Many I/O failures are caught and printed
 * rather than thrown, so callers see a default result instead of an exception.
 */
package app.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.brivatro.banglaimagetotextocroffline.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

import app.toast.ToastHelper;

public class ImageTextHelper {

  /**
   * Created on the first getInstance call. Later calls return it unchanged, whatever context they
   * pass.
   */
  public static ImageTextHelper instance = null;
  /**
   * Used for directories, strings, toasts and dialogs. The dialog handlers cast it to Activity, so
   * for those calls it must be one.
   */
  public Context context;

  public ImageTextHelper(Context context) {
    this.context = context;
  }

    /**
     * Synchronized so two simultaneous first calls cannot create two instances. The first caller's
     * context is the one every later call gets.
     */
    public synchronized static ImageTextHelper getInstance(Context context) {
      if (instance == null) {
          instance = new ImageTextHelper(context);
      }
        return instance;
    }




    /**
     * Draws the source through a colour matrix with saturation 0 into a new ARGB_8888 bitmap, so
     * every pixel becomes grey while alpha is kept. It returns null when the copy cannot be made,
     * for example with a null source or a 0-by-0 size, because the exception is only printed.
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal)
    {
        int width, height;
        Bitmap bmpGrayscale=null;
        try {
            height = bmpOriginal.getHeight();
            width = bmpOriginal.getWidth();

             bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmpGrayscale);
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(f);
            c.drawBitmap(bmpOriginal, 0, 0, paint);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bmpGrayscale;
    }



    public String saveBitmap(Bitmap bitmap, String imageName) {

        File file;



        // From API 30 the app's external cache directory is the parent; older versions use the
        // external storage root. In both cases the image_to_text_bn folder is created on demand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            file = new File(context.getExternalCacheDir().getPath(), "image_to_text_bn");


            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            file = new File(Environment.getExternalStorageDirectory().getPath(), "image_to_text_bn");

            if (!file.exists()) {
                file.mkdirs();
            }
        }

        String fileName = file.getAbsolutePath() + "/" + imageName + ".jpg";



        try {
            FileOutputStream fileOutputStream = new FileOutputStream(fileName);
            // PNG compression is lossless and ignores the quality value 50.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, fileOutputStream);
            fileOutputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even after an IOException, so the file it names may not have been
        // written.
        return fileName;


    }

    /**
     * Creates the file if it is absent and writes the string with the default charset. A success
     * toast with the absolute path appears only when every step succeeds; on any error the
     * exception is printed and no toast is shown.
     */
    public void writeFile(File
                    filepath
            ,String contents

            ) {
;

        try {
            filepath.createNewFile();
            // Opening without append mode replaces any existing content.
            FileOutputStream fos = new FileOutputStream(filepath);


            OutputStreamWriter myOutWriter =
                    new OutputStreamWriter(fos);
            myOutWriter.append(contents);

            myOutWriter.close();

            fos.close();

            ToastHelper.makeDefaultSuccessToast(context, context.getString(R.string.FileSaveSuccess) + ": " + filepath.getAbsolutePath(),
                    Toast.LENGTH_LONG).show();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

  /**
   * Draws the text onto a single 300-by-600 page and writes the document to filepath. Strings of
   * 30 or more characters are cut into 50-character lines, drawn from y = 20 downward; shorter
   * strings are drawn once at (80, 50). Every line goes on that one page, and any exception is
   * swallowed.
   */
  public void writePdf(File filepath,String contents) {
        String[] strText;
        int x = 20;
        

        try{
            PdfDocument pdfDocument = new PdfDocument();

            int pagenumber = 1;

            Paint myPaint = new Paint();


            // page info: width, height and page number
            PdfDocument.PageInfo mypageInfo = new PdfDocument.PageInfo.Builder(300, 600, pagenumber).create();


            // start a new page from the page info
            PdfDocument.Page myPage = pdfDocument.startPage(mypageInfo);

            // canvas to draw the text on
            Canvas canvas = myPage.getCanvas();

            myPaint.setColor(Color.BLACK);
            int len = contents.length();
            int ln = 50;

            // longer texts are split into lines of ln characters
            if (len >= 30) {
                // Example: 120 characters gives 120 % 50 = 20 > 0, so 120 / 50 + 1 = 3 lines of
                // 50, 50 and 20 characters. Exactly 100 characters gives 100 / 50 = 2 lines, with
                // no empty third one.
                if (len % ln > 0) {
                    len = len / ln + 1;
                } else {
                    len = len / ln;
                }

            strText = new String[len];

            try
            {
                for (int i = 0; i < len; i++)
                {
                    if (contents.length() > ln)
                    {
                        strText[i] = contents.substring(0 , ln);
                        contents = contents.substring(ln);
                    }
                    else
                    {
                        // The remainder is stored once it is no longer longer than ln, and it is
                        // the last entry because len counted it.
                        strText[i] = contents;
                    }
                }
            }
            catch (Exception ex) { }

                for (int j = 0; j < strText.length; j++)
                {

                    canvas.drawText(strText[j], 1, x, myPaint);
                    // ascent() is negative and descent() positive, so their difference is the line
                    // height. The compound assignment truncates that float to an int.
                    x += myPaint.descent()-myPaint.ascent();

                }
            } else {  canvas.drawText(contents, 80, 50, myPaint); }




            // the page has to be finished before the document is written
            pdfDocument.finishPage(myPage);



            // write the document to the file
            try {
                FileOutputStream out = new FileOutputStream(filepath);
                pdfDocument.writeTo(out);
                out.close();
            } catch (IOException e) {
                // A write failure is only logged, and the document is still closed below.
                Log.e("main", "error " + e.toString());
            }

            // closing document
            pdfDocument.close();
        }catch(Exception e){}

    }




    

    /**
     * Builds, but does not show, a non-cancelable dialog from the feedback layout; the caller must
     * call show(). Submit validates the three fields, shows a success toast and opens a chooser
     * for an ACTION_SEND message carrying the form text. Cancel closes the dialog and calls
     * finishAffinity, which needs context to be an Activity.
     */
    public  Dialog showFeedbackDialog(){


      final Dialog dialog=new Dialog(context,R.style.DialogCustomTheme);
      
      LayoutInflater layoutInflater = LayoutInflater.from(this.context);


      // custom view
      final View myChange = layoutInflater.inflate(R.layout.feedback_popup, null);
      dialog.setContentView(myChange);

      dialog.setCancelable(false);

      Button btnSubmit = dialog.findViewById(R.id.btnfeedbackSubmit);
      Button btnCancel = dialog.findViewById(R.id.btnfeedbackclose);
      TextView txtPopTitle = dialog.findViewById(R.id.txtPopTitlefeedback);
    
      btnSubmit.setEnabled(true);

      btnCancel.setEnabled(true);

      btnSubmit.setOnClickListener(new View.OnClickListener() {
    
        @Override
        public void onClick(View v) {
          final EditText usernameSub = dialog.findViewById(R.id.edttxtfeedbackUserNameid);
          final EditText userEmailSub = dialog.findViewById(R.id.edttxtfeedbackUserEmailid);
          final EditText usermessageSub = dialog.findViewById(R.id.edttxtfeedbackUserOpinionid);
      
          String userName = usernameSub.getText().toString();
          String userEmail = userEmailSub.getText().toString();
          String userMessage = usermessageSub.getText().toString();
      
          // True when at least one of the three fields is non-empty. Together with the email
          // check, a valid email alone is enough to pass.
          boolean isAllFieldsFilled = !userEmail.isEmpty() || !userName.isEmpty() || !userMessage.isEmpty();
          // The matcher must match the whole string, so an empty email fails and leads to the
          // error toast.
          boolean isEmailValid = Patterns.EMAIL_ADDRESS.matcher(userEmail).matches();
      
          if (isAllFieldsFilled && isEmailValid){
      
            try {
            	
              // This toast appears before the chooser opens, whether or not a message is then
              // sent.
              final Toast toast = ToastHelper.makeSuccessToast(context, context.getString(R.string.feedbacksucces), Toast.LENGTH_LONG, true);
              toast.show();


                  Intent intent = new Intent(Intent.ACTION_SEND);
                  intent.setType("text/email");
                  String body = "Name : " + userName + "\n" + " Email: " + userEmail + "\n" + " Message: "
                          + userMessage;
                  intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                  intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from Image to Text Bangla App");
                  intent.putExtra(Intent.EXTRA_TEXT, body);
                  context.startActivity(Intent.createChooser(intent, "Feedback with"));

    
            } catch (Exception e) {
              final Toast toast = ToastHelper.makeDefaultErrorToast(context, e.getMessage().toString(), Toast.LENGTH_LONG);
              toast.show();
            }
    
          } else {
            final Toast toast = ToastHelper.makeErrorToastFromRes(context, R.string.feedbackFail, Toast.LENGTH_LONG);
            toast.show();
          }
          // Runs on both outcomes, so a failed check also closes the form and the typed text is
          // lost.
          dialog.dismiss();
        }
      });
    
    
      btnCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.cancel();
          ((Activity) context).finishAffinity();

        }
      });
      return dialog;
    }




    public File dataDir;
    /**
     * Creates Android/data/com.service.android.bnocr under the external storage root one level at
     * a time, since mkdir makes only the last directory. dataDir is assigned even if creation
     * fails, so the count methods still point at that path.
     */
    public void createDataDirectory(){
    
    try {
        File sdcard = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/");
        sdcard.mkdir();
        File dataFolder = new File(sdcard + "/data/");
        dataFolder.mkdir();
        dataDir = new File(dataFolder + "/com.service.android.bnocr/");
            dataDir.mkdir();
        
    }catch(Exception e){e.printStackTrace();}
       
    }

      
    /**
     * True only when the hidden count file already exists in dataDir. Otherwise, or on an
     * exception, it returns false.
     */
    public boolean hasServiceFile() {
      try {
        File createFile = new File(dataDir, ".txt_service_bnocr.txt");
        if (createFile.exists())
          return true;
      } catch (Exception e) {
        e.printStackTrace();
      }
      return false;
    

  }




  /**
   * Appends '\n' after every line, including the last, so text without a final newline gains one.
   * An empty file returns an empty string, and any IOException, including a missing file, returns
   * null.
   */
  public String readFile(File src) {
    StringBuilder fileContents = new StringBuilder();

    try {
     String line;
	 BufferedReader reader = new BufferedReader(new FileReader(src));
     	    

      while((line = reader.readLine()) != null) {
        fileContents.append(line).append('\n');
      }

      reader.close();
	

    } catch (IOException e) {
      return null;
    }
    return fileContents.toString();
	}


    /**
     * Returns 0 when the count file is missing. Otherwise the lines are joined, trimmed and
     * stripped of every character except digits, '?', '!' and '.', then parsed, so "12\n" gives
     * 12. A result that still holds '?', '!' or '.', or is empty, makes parseInt throw
     * NumberFormatException, which only the caller can catch. An IOException shows a toast and
     * returns 0.
     */
    public int readCount(){
    
      StringBuilder fileContents = new StringBuilder();
      int len=0;
      try {

          String line;

          File src = new File(dataDir, ".txt_service_bnocr.txt");

          if(src.exists()) {
              BufferedReader reader = new BufferedReader(new FileReader(src));
              while ((line = reader.readLine()) != null) {
                  fileContents.append(line);
              }
              reader.close();
              String cnt = fileContents.toString().trim().replaceAll("[^0-9?!\\.]", "");
              len = Integer.parseInt(cnt);
          }
      } catch (IOException e) {
          Toast.makeText(context,"Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
      }
      return len;
	}
	
	
	/**
	 * Overwrites the count file with the decimal text of services, so 7 becomes "7". For -3, the
	 * "-3" written here is read back by readCount as 3, because it strips the minus sign.
	 */
	public void writeCount(int services){
	   
      try {
                File target = new File(dataDir, ".txt_service_bnocr.txt");
                FileOutputStream outputStream = new FileOutputStream(target);
                outputStream.write(String.valueOf(services).getBytes());

                outputStream.close();
            }catch(FileNotFoundException e){
              e.printStackTrace();} catch (IOException e) {e.printStackTrace();}
    
    
	}
    
    
    
    /**
     * Builds, but does not show, a non-cancelable AlertDialog from the notice layout with a
     * transparent window background, and hides btnNoticePro. Disagree finishes the task's
     * activities. Agree stores FIRST_RUN as false; if setup is incomplete or not ready, it
     * requests AppSetup's permissions on AppSetup's own context with request code 400, then
     * dismisses.
     */
    public Dialog showNoticeDialog(){
      final AlertDialog dialog = new AlertDialog.Builder(context).create();
      LayoutInflater layoutInflater = LayoutInflater.from(this.context);

      View myChange = layoutInflater.inflate(R.layout.notice, null);
      myChange.setMinimumHeight(ViewGroup.LayoutParams.MATCH_PARENT);
      myChange.setMinimumWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.setCancelable(false);
      dialog.setView(myChange);
      
      try{
      
        TextView txtPopTitle = myChange.findViewById(R.id.txtPopTitleNotice);
        TextView txtMsg = myChange.findViewById(R.id.txtNoticeMsg);
        Button btnBuy = myChange.findViewById(R.id.btnNoticePro);
        Button btnCancel = myChange.findViewById(R.id.btnNoticeDisagree);
        Button btnOk = myChange.findViewById(R.id.btnNoticeAgree);
      
      
        btnBuy.setVisibility(View.GONE);
    
        btnCancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ((Activity) context).finishAffinity();
            dialog.dismiss();
          }
        });
    
        btnOk.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
	  
            final AppPrefs appPrefs = AppPrefs.getInstance(context);
            appPrefs.editor.putBoolean("FIRST_RUN", false);
            appPrefs.editor.apply();
            // Permissions are requested when either check fails. The activity's permission result
            // will carry request code 400.
            if (!AppSetup.isSetupComplete() || !AppSetup.getInstance(context).isReady()) {
                try {
                    AppSetup appSetup = AppSetup.getInstance(context);
                    try {
                        ActivityCompat.requestPermissions((Activity) appSetup.context, appSetup.permissions, 400);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrown so the outer catch prints it as well. Either way, the dialog is
                        // dismissed below.
                        throw e;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
		
            dialog.dismiss();
          }
        });
      
      }catch(Exception e){
        // If the view lookups or listener setup fail, this toast appears and the dialog is still
        // returned, possibly without handlers.
        final Toast toast = ToastHelper.makeDefaultErrorToast(context, "Error : " + e.getMessage().toString(), Toast.LENGTH_LONG);
        toast.show();
      }
       return  dialog;
    
    }

   
    
}
