/*
 * Loads bundled text assets into in-memory poetry and quote categories, once per process.
 * getInstance creates one static instance from the Application. The constructor reads each asset
 * to a string and splits it into entries. It then wraps each array into a PoetryCategory in a
 * fixed order, which becomes the order of the lists returned by getPoetryCategories and
 * getIslamicCategories. Poetry items carry the premium flag given for their category, while every
 * Islamic item is non-premium.
 */
package com.vallerel.urdushayari.editor.social.view_model;

import android.app.Application;
import android.content.Context;

import com.vallerel.urdushayari.editor.social.modelclasses.PoetryCategory;
import com.vallerel.urdushayari.editor.social.modelclasses.PoetryItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainRepository {
    /**
     * Holds the application context rather than an activity, since the singleton lives as long as
     * the process.
     */
    Context context;
    String mainData="";
    String PoetryData;
    String IslamicQuotes;
    String[] wishes;
    ArrayList<Object> Poetrycategories=new ArrayList<>();
    ArrayList<Object> Islamiccategories=new ArrayList<>();
    String[]  allama_sample,barish_sample,bewafa_sample,dosti_sample,ghazals_sample,khushi_sample,love_sample;
    String[]  allama,love,faizAhmedfaiz,ghazals,dosti,bewafa,barish,eid,funny,romantic,johnelia;
    String[] quotes,famousQuotes,islamic,islamicquotes,motivationquotes;
    /**
     * Shared by every getInstance call.
     */
    static MainRepository instance;

    /**
     * The first call does all asset reading and splitting on the calling thread. Later calls
     * return the same instance and ignore their argument.
     */
    public static  MainRepository getInstance(Application context) {
        if (instance == null) {
            instance = new MainRepository(context);
        }
        return instance;
    }
    public MainRepository(Application application) {
        context=application.getApplicationContext();
        //sample poetry arrays
        String  allamaSample=LoadData("poetry/allama2.jbk");
        // The sample files separate entries with a blank line in CRLF form, for example
        // "a\r\n\r\nb" gives ["a", "b"]. A file with bare LF line endings would come back as a
        // single entry.
        allama_sample=allamaSample.split("\r\n\r\n");
        String  barishSample=LoadData("poetry/barish2.jbk");
        barish_sample=barishSample.split("\r\n\r\n");
        String  bewafaSample=LoadData("poetry/bewafa2.jbk");
        bewafa_sample=bewafaSample.split("\r\n\r\n");
        String  dostiSample=LoadData("poetry/dosti2.jbk");
        dosti_sample=dostiSample.split("\r\n\r\n");
        String  ghazalsSample=LoadData("poetry/gazals2.jbk");
        ghazals_sample=ghazalsSample.split("\r\n\r\n");
        String  khushiSample=LoadData("poetry/khushi2.jbk");
        khushi_sample=khushiSample.split("\r\n\r\n");
        String  loveSample=LoadData("poetry/love2.jbk");
        love_sample=loveSample.split("\r\n\r\n");
        //arrays for Poetry Data
        String  allamaData=LoadData("poetry/allamaiqbal.txt");
        // The full files separate entries with a line holding only "--" between CRLFs.
        allama=allamaData.split("\r\n--\r\n");
        String  loveData=LoadData("poetry/ishq.txt");
        love=loveData.split("\r\n--\r\n");
        String  faizData=LoadData("poetry/faiz_ahmed_faiz.txt");
        faizAhmedfaiz=faizData.split("\r\n--\r\n");
        String  ghazalData=LoadData("poetry/ghazals.txt");
        ghazals=ghazalData.split("\r\n--\r\n");
        String  dostiData=LoadData("poetry/dosti.txt");
        dosti=dostiData.split("\r\n--\r\n");
        String  bewafaData=LoadData("poetry/bewafa.txt");
        bewafa=bewafaData.split("\r\n--\r\n");
        String  barishData=LoadData("poetry/barish.txt");
        barish=barishData.split("\r\n--\r\n");
        String  eidData=LoadData("poetry/eid.txt");
        eid=eidData.split("\r\n--\r\n");
        String  funnyData=LoadData("poetry/funny.txt");
        funny=funnyData.split("\r\n--\r\n");
        String  romanticData=LoadData("poetry/romantic.txt");
        romantic=romanticData.split("\r\n--\r\n");
        String  johneliaData=LoadData("poetry/johnelia.txt");
        johnelia=johneliaData.split("\r\n--\r\n");

        //arrays of islamic quotes
        String  quotesData=LoadData("islamic/quotes.jbk");
        quotes=quotesData.split("\r\n\r\n");
        String  famous_quotes=LoadData("islamic/hazratali.txt");
        famousQuotes=famous_quotes.split("\r\n--\r\n");
        String  islamicdata=LoadData("islamic/islamic.txt");
        islamic=islamicdata.split("\r\n--\r\n");
        String  islamicquotesData=LoadData("islamic/islamicquotes.txt");
        islamicquotes=islamicquotesData.split("\r\n--\r\n");
        String  motivationalquotesData=LoadData("islamic/motivationalquotes.txt");
        motivationquotes=motivationalquotesData.split("\r\n--\r\n");

        //loading of Poetry categories
        addPoetry(allama_sample,"ALLAMA IQBAL","علامہ اقبال",true);
        addPoetry(barish_sample,"BARISH 1","بارش",true);
        addPoetry(barish,"BARISH 2","بارش",true);
        addPoetry(bewafa_sample,"BEWAFA 1","بے وفا",true);
        addPoetry(bewafa,"BEWAFA 2","بے وفا",false);
        addPoetry(dosti_sample,"DOSTI 1","دوستی",true);
        addPoetry(dosti,"DOSTI 2","دوستی",false);
        addPoetry(faizAhmedfaiz,"FAIZ AHMED FAIZ","فیض احمد فیض",false);
        addPoetry(ghazals_sample,"GHAZALS 1","غزل",true);
        addPoetry(ghazals,"GHAZALS 2","غزل",false);
        addPoetry(johnelia,"JOHN ELIA","جون ایلیا",false);
        addPoetry(khushi_sample,"KHUSHI","خوشی",true);
        addPoetry(love_sample,"LOVE 1","عشق",true);
        addPoetry(love,"LOVE 2","عشق",false);
        addPoetry(romantic,"ROMANCE","عاشقی",false);
        addPoetry(allama,"SHORT POETRY","مختصر شاعری",false);
        //loading of Islamic quotes categories
        addIslamic(famousQuotes,"FAMOUS QUOTES","مشہور اقوال ");
        addIslamic(islamicquotes,"ISLAMIC QUOTES","اسلامی اقوال");
        addIslamic(motivationquotes,"MOTIVATIONAL QUOTES","اقوال");
        addIslamic(islamic,"RANDOM QUOTES","اقوال");
    }

    public ArrayList<Object> getPoetryCategories() {
        return Poetrycategories;
    }
    public ArrayList<Object> getIslamicCategories() {
        return Islamiccategories;
    }

    /**
     * Empty strings are skipped. An empty asset splits into [""], so its category is still added
     * but with zero items. Trailing empty entries are already dropped by String.split.
     */
    public void addPoetry(String[] data,String name,String category,boolean premium) {
        ArrayList<Object> poetrydata = new ArrayList<>();
        for(String s :data){
            if(!s.equals(""))poetrydata.add(new PoetryItem(s,premium));
        }

        Poetrycategories.add(new PoetryCategory(name,poetrydata,category));
    }

    /**
     * Unlike addPoetry, empty entries are kept, so an empty asset yields a category with one empty
     * item.
     */
    public void addIslamic(String[] data, String name, String category) {
        ArrayList<Object> islamicdata = new ArrayList<>();

        for(String s :data){
            islamicdata.add(new PoetryItem(s,false));
        }

        Islamiccategories.add(new PoetryCategory(name,islamicdata,category));
    }

    public String getPoetry(){
        if(!mainData.equals("")) return mainData;
        else return "";
    }

    public ArrayList<String> getArrayList(){
        String curr="";
        Pattern p = Pattern.compile("--");
        ArrayList<String> arrayList=new ArrayList<>();
        Matcher matcher = p.matcher(mainData);
        while(matcher.find()) {
            curr=matcher.group();
            arrayList.add(curr);
        }
        return arrayList;
    }

    /**
     * Reads the whole asset into a string using the platform default charset, which is UTF-8 on
     * Android. Any IOException, such as a missing file, returns an empty string.
     */
    public String LoadData(String inFile) {
        String tContents = "";

        try {
            InputStream stream = context.getAssets().open(inFile);

            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            tContents = new String(buffer);
        } catch (IOException e) {
        }

        return tContents;
    }
}
