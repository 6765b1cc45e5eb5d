/*
 * Holds HTML page fragments and whole pages as static strings that callers load or concatenate to
 * show question content. start and end wrap body content with fixed CSS and a script that runs
 * renderLatex over marked elements. newStart and newEnd wrap content with a KaTeX stylesheet and
 * script loaded by relative path, and katex is a head fragment pointing at Android asset files.
 * body and H are standalone pages whose inline script converts an embedded questionData object's
 * zm-prefixed markup and formulas and writes the results into four divs. Every field except H is
 * not final, so any code can reassign it and every later reader sees the new value.
 */
package com.zenvevio.course.am.afterwork;

/**
 * Has no methods or constructors of its own. Every field is a string literal built once when the
 * class initializes. No field holds a placeholder, so the only variable data is the questionData
 * object written directly into the scripts of body and H.
 */
public class AfterWorkConstant {
    /**
     * Opens a page up to and including the body tag and leaves body unclosed, so content can be
     * appended before end. The CSS forces every element to 15px and a 1.4 line height with
     * !important, which overrides inline font sizes in the content. Images shrink to the container
     * width, and any element with id q_answer is hidden. Percent signs are written as %%, which
     * String.format turns into a single %, giving max-width:100% and width:98%; appended without
     * formatting, the doubled sign stays. The string has no other format specifier, so formatting
     * it needs no arguments.
     */
    public static String start = "<!DOCTYPE html> \n" +
            "<html>\n" +
            "<head> \n" +
            "<meta id=\"viewport\" name=\"viewport\" " +
            "content=\"width=device-width, initial-scale=1.0," +
            "maximum-scale=1.0, minimum-scale=1.0, " +
            "user-scalable=no,shrink-to-fit=no\" />" +
            "<meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\">" +
            "<style type=\"text/css\"> \n" +
            "* {word-wrap:break-word;font-size:15px !important;color:#333333;line-height:1.4 !important;}" +
            "img {height:auto;max-width: 100%%!important;}" +
            ".MathJye table{border-collapse: collapse;margin: 0;padding: 0; text-align: center;vertical-align: middle;line-height: normal; font-size: inherit;_font-size: 100%%;font-style: normal; font-weight: normal; border: 0; float: none; display: inline-block;zoom: 0;}" +
            "#q_answer{display:none;}" +
            "table.edittable{border-collapse:collapse;text-align:center;margin:2px}" +
            "table.edittable td,table.edittable th{line-height:30px;padding:5px;white-space:normal;word-break:break-all;border:1px solid #000;vertical-align:middle}" +
            "table.composition{border-collapse:collapse;text-align:left;margin:2px;width:98%%}" +
            "table.composition td,table.composition th{line-height:30px;white-space:normal;word-break:break-all;border-width:0;vertical-align:middle}" +
            "table.composition2{border-collapse:collapse;width:auto}" +
            "table.composition2 td,table.composition2 th{text-align:left;line-height:30px;white-space:normal;word-break:break-all;border:none;border-width:0;vertical-align:middle}" +
            "</style> \n" +
            "</head> \n" +
            "<body>\n";

    /**
     * Closes the body and html that start left open. It then loads a script by relative path and,
     * once the document is ready, passes each element with class quesborder or JYE_MATH_SELECTOR
     * to renderLatex. Each call has its own try with an empty catch, so an error on one element is
     * ignored and the loop goes on to the next. The relative src resolves against the base URL the
     * HTML is loaded with, so the script file must sit at that location for any rendering to
     * happen.
     */
    public static String end = "</body>" +
            "</html> " +
            "<script type=\"text/javascript\" src=\"MLCore-2016.08.15.min.js\"></script>" +
            "<script type=\"text/javascript\">$(function () {$(\".quesborder,.JYE_MATH_SELECTOR\").each(function () {try {renderLatex(this);} catch (e) { }});});</script>";
    /**
     * Alternative opening for content that uses KaTeX. It declares UTF-8 and a plain device-width
     * viewport without the zoom limits of start, and it loads katex.min.css and katex.min.js by
     * relative path against the load base URL. It has no style block, so content keeps its own
     * font sizes. Nothing in newStart or newEnd calls katex, so formulas stay as plain text unless
     * the content placed between them calls the library itself after the script tag has loaded.
     */
    public static String newStart = "<!DOCTYPE html> \n" +
            "<html>\n" +
            "<head> \n" +
            "<meta charset=\"UTF-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
            "<meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\">" +
            "<link rel=\"stylesheet\" href=\"katex.min.css\">" +
            "<script type=\"text/javascript\" src=\"katex.min.js\"></script>" +
            "</head> \n" +
            "<body>\n";

    /**
     * Closes only the body and html tags that newStart opens. Unlike end, it adds no trailing
     * script, so any rendering code has to come from the content itself.
     */
    public static String newEnd = "</body> \n" +
            "</html>";

    public static String katex = "<link rel=\"stylesheet\" " +
            "href=\"file:///android_asset/katex/katex.min.css\">\n" +
            "<script src=\"file:///android_asset/katex/katex.min.js\"></script>";

    /**
     * The inline script runs each questionData text through backfromZmStandPrev and then
     * renderToKatex. It writes title plus options, answer, analysis and student answer into the
     * four divs, adding a bold heading before each non-empty result. For example, zmcolor="#f00"
     * becomes style="color: #f00;", and any zmblank becomes a blank pair of brackets.
     * renderToKatex flattens one nested zmlatex and turns the tags into \$ delimiters. It then
     * unescapes &nbsp; and &amp;, wraps CJK runs and tildes in \text{}, and keeps the raw formula
     * if KaTeX throws. The global variables title, answer and so on are hoisted as undefined, so
     * getElement falls through to getElementById.
     */
    public static String body = "<!DOCTYPE html>\n" +
            "<html lang=\"en\">\n" +
            "\n" +
            "<head>\n" +
            "  <meta charset=\"UTF-8\">\n" +
            "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
            "  <meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\">\n" +
            "  <link rel=\"stylesheet\" href=\"katex.min.css\">\n" +
            "  <link rel=\"stylesheet\" href=\"style.css\">\n" +
            "</head>\n" +
            "\n" +
            "<body>\n" +
            "\t<div id=\"show\">\n" +
            "\t\t<div id=\"title\"></div>\n" +
            "\t\t<div id=\"answer\"></div>\n" +
            "\t\t<div id=\"analyse\"></div>\n" +
            "\t\t<div id=\"pcStuAnswer\"></div>\n" +
            "\t</div>\n" +
            "</body>\n" +
            "</html>\n" +
            "\t\n" +
            "<script src=\"katex.min.js\"></script>\n" +
            "<script>\n" +
            "var questionData = {\n" +
            "\t\"title\": '<p>人的眼睛就像是一架精密的照相机，如图所示，是描述人眼看物体的成像图，其中看远处景物的是<zmsubline></zmsubline>图，景物在视网膜上成的是<zmsubline></zmsubline>像．（选填“实”或“虚”）．</p><p><img src=\"https://img.example/question/1211.jpg\"/></p>',\n" +
            "\t\"optionList\": [],\n" +
            "\t\"answer\": '',\n" +
            "\t\"analyse\": '',\n" +
            "\t\"pcStuAnswer\": '',\n" +
            "\t\"answerList\": []\n" +
            "};\n" +
            "\n" +
            "var getElement = function (id) {\n" +
            "\treturn window[id] || document.getElementById(id);\n" +
            "};\n" +
            "\n" +
            "var regbackList = [\n" +
            "\t/zmcolor=\"(#[^\"]{3,6})\"/g,\n" +
            "\t/zmalign=\"([a-zA-Z]+)\"/g,\n" +
            "\t/<zmindent><\\/zmindent>/g,\n" +
            "\t/<zmblank[^>]*>[^<]*<\\/zmblank>/g,\n" +
            "\t/<zmsubline[^>]*>[^<]*<\\/zmsubline>/g\n" +
            "];\n" +
            "\n" +
            "var backfromZmStandPrev = function (str, type) {\n" +
            "\tif (!str) return '';\n" +
            "\tvar newStr = str.replace(regbackList[0], 'style=\"color: $1;\"')\n" +
            "\t\t\t\t    .replace(regbackList[1], 'style=\"text-align: $1;\"')\n" +
            "\t\t\t\t\t.replace(regbackList[2], '<zmindent></zmindent>')\n" +
            "\t\t\t\t\t.replace(regbackList[3], '<zmblank>(&nbsp;&nbsp;)</zmblank>')\n" +
            "\t\t\t\t\t.replace(regbackList[4], '<zmsubline></zmsubline>')\n" +
            "\t\t\t\t\t.replace(/<zmsubline><zmsubline><\\/zmsubline><\\/zmsubline>/g, '<zmsubline></zmsubline>');\n" +
            "\treturn newStr;\n" +
            "};\n" +
            "\n" +
            "var renderToKatex = function (str) {\n" +
            "\tvar str1 = str.replace(/<zmlatex(\\scontenteditable=\"false\")?>([^<]*(<zmlatex>[^<]+<\\/zmlatex>)[^<]*)<\\/zmlatex>/g, function (e, $1, $2) {\n" +
            "\t\treturn '<zmlatex>' + $2.replace(/<zmlatex(\\scontenteditable=\"false\")?>([^<]+)<\\/zmlatex>/g, function (res, i$1, i$2) {\n" +
            "\t\t\treturn i$2;\n" +
            "\t\t}) + '</zmlatex>';\n" +
            "\t});\n" +
            "\t\n" +
            "\tvar str2 = str1.replace(/(<zmlatex(\\scontenteditable=\"false\")?>)|(<\\/zmlatex>)/g, '\\\\$').replace(/\\\\\\$([^\\$]+)\\\\\\$/g, function(ev, $1) {\n" +
            "\t\tvar formulaParse = '';\n" +
            "        try {\n" +
            "\t\t\tformulaParse = katex.renderToString($1.replace(/&nbsp;/g, ' ').replace(/&amp;/g, '&').replace(/&#39;/, \"'\").replace(/(\\u007e|\\u301c)/g, function(e, i$1) {\n" +
            "\t\t\t\treturn '\\\\text{' + i$1 + '}';\n" +
            "\t\t\t}).replace(/\\s?([\\u4e00-\\u9fa5]+)/g, function(e, y$1) {\n" +
            "\t\t\t\treturn '\\\\text{'+ y$1 +'}';\n" +
            "\t\t\t}));\n" +
            "        } catch (err) {\n" +
            "\t\t\tformulaParse = $1;\n" +
            "        }\n" +
            "        return formulaParse;\n" +
            "\t});\n" +
            "\treturn str2;\n" +
            "};\n" +
            "\n" +
            "var titleResult = renderToKatex(backfromZmStandPrev(questionData.title || '')).replace(/<p([^>]*)>/, '<p$1>');\n" +
            "\n" +
            "var optionResult = questionData.optionList.map(function(it, i) {\t\n" +
            "\treturn ('<p>' + ['A', 'B', 'C', 'D'][i] + '、' + renderToKatex(backfromZmStandPrev(it || '').replace(/^<p[^>]*>/, '')));\t\n" +
            "}).join('');\n" +
            "\n" +
            "var answerResult = renderToKatex(backfromZmStandPrev(questionData.answer || '')).replace(/<p([^>]*)>/, '<p$1>');\n" +
            "if (answerResult != '') {\n" +
            "\tanswerResult = '<b style=\"font-size:15px;\">答案</b><br/>' + answerResult;\n" +
            "}\n" +
            "\n" +
            "var analyseResult = renderToKatex(backfromZmStandPrev(questionData.analyse || '')).replace(/<p([^>]*)>/, '<p$1>');\n" +
            "if (analyseResult != '') {\n" +
            "\tanalyseResult = '<b style=\"font-size:15px;\">解析</b><br/>' + analyseResult;\n" +
            "}\n" +
            "\n" +
            "var pcStuAnswerResult = renderToKatex(backfromZmStandPrev(questionData.pcStuAnswer || '')).replace(/<p([^>]*)>/, '<p$1>');\n" +
            "if (pcStuAnswerResult != '') {\n" +
            "\tpcStuAnswerResult = '<b style=\"font-size:15px;\">我的答案</b><br/>' + pcStuAnswerResult;\n" +
            "}\n" +
            "\n" +
            "var title = getElement('title');\n" +
            "title.innerHTML = titleResult + optionResult;\n" +
            "\n" +
            "var answer = getElement('answer');\n" +
            "answer.innerHTML = answerResult;\n" +
            "\n" +
            "var analyse = getElement('analyse');\n" +
            "analyse.innerHTML = analyseResult;\n" +
            "\n" +
            "var pcStuAnswer = getElement('pcStuAnswer');\n" +
            "pcStuAnswer.innerHTML = pcStuAnswerResult;\n" +
            "</script>";
    /**
     * Same page layout and script as body, with a different embedded question, and the only one of
     * these fields declared final. The zmblank and zmsubline patterns here match the same [^<]*
     * content as body's. Only the
     * student answer gets a heading here, so a non-empty answer or analysis renders without its
     * "答案" or "解析" label. The embedded pcStuAnswer is an HTML table, showing that field may carry
     * full markup that is set through innerHTML.
     */
    public static final String H = "<!DOCTYPE html>\n" +
            "<html lang=\"en\">\n" +
            "\n" +
            "<head>\n" +
            "  <meta charset=\"UTF-8\">\n" +
            "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
            "  <meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\">\n" +
            "  <link rel=\"stylesheet\" href=\"katex.min.css\">\n" +
            "  <link rel=\"stylesheet\" href=\"style.css\">\n" +
            "</head>\n" +
            "\n" +
            "<body>\n" +
            "\t<div id=\"show\">\n" +
            "\t\t<div id=\"title\"></div>\n" +
            "\t\t<div id=\"answer\"></div>\n" +
            "\t\t<div id=\"analyse\"></div>\n" +
            "\t\t<div id=\"pcStuAnswer\"></div>\n" +
            "\t</div>\n" +
            "</body>\n" +
            "</html>\n" +
            "\t\n" +
            "<script src=\"katex.min.js\"></script>\n" +
            "<script>\n" +
            "var questionData = {\n" +
            "\t\"title\": '<p>cuī&nbsp; cù（<zmblank></zmblank>）&nbsp; &nbsp; &nbsp; &nbsp;mái zàng（<zmblank></zmblank>）&nbsp; &nbsp; &nbsp; &nbsp;&nbsp;</p><p>yāo qǐng（<zmblank></zmblank>）&nbsp; &nbsp;shù&nbsp; shǒu&nbsp; dài&nbsp; bì（<zmblank></zmblank>）</p><p>shēng shū（<zmblank></zmblank>） fán&nbsp; yǎn（<zmblank></zmblank>）&nbsp; &nbsp; &nbsp; &nbsp;</p><p>zhān yǎng（<zmblank></zmblank>）&nbsp; xún&nbsp; guī&nbsp;&nbsp; dǎo&nbsp; jǔ（<zmblank></zmblank>）</p>',\n" +
            "\t\"optionList\": [],\n" +
            "\t\"answer\": '',\n" +
            "\t\"analyse\": '',\n" +
            "\t\"pcStuAnswer\": '<table border=\"1px solid #ddd\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\"><tbody><tr><th>1&nbsp;</th><th>2</th><th>3&nbsp;</th></tr><tr><td>&nbsp;1</td><td>&nbsp;2</td><td>&nbsp;3</td></tr><tr><td>&nbsp;1</td><td>&nbsp;2</td><td>&nbsp;3</td></tr></tbody></table><p><br></p>',\n" +
            "\t\"answerList\": []\n" +
            "};\n" +
            "\n" +
            "var getElement = function (id) {\n" +
            "\treturn window[id] || document.getElementById(id);\n" +
            "};\n" +
            "\n" +
            "var regbackList = [\n" +
            "\t/zmcolor=\"(#[^\"]{3,6})\"/g,\n" +
            "\t/zmalign=\"([a-zA-Z]+)\"/g,\n" +
            "\t/<zmindent><\\/zmindent>/g,\n" +
            "\t/<zmblank[^>]*>[^<]*<\\/zmblank>/g,\n" +
            "\t/<zmsubline[^>]*>[^<]*<\\/zmsubline>/g\n" +
            "];\n" +
            "\n" +
            "var backfromZmStandPrev = function (str, type) {\n" +
            "\tif (!str) return '';\n" +
            "\tvar newStr = str.replace(regbackList[0], 'style=\"color: $1;\"')\n" +
            "\t\t\t\t    .replace(regbackList[1], 'style=\"text-align: $1;\"')\n" +
            "\t\t\t\t\t.replace(regbackList[2], '<zmindent></zmindent>')\n" +
            "\t\t\t\t\t.replace(regbackList[3], '<zmblank>(&nbsp;&nbsp;)</zmblank>')\n" +
            "\t\t\t\t\t.replace(regbackList[4], '<zmsubline></zmsubline>')\n" +
            "\t\t\t\t\t.replace(/<zmsubline><zmsubline><\\/zmsubline><\\/zmsubline>/g, '<zmsubline></zmsubline>');\n" +
            "\treturn newStr;\n" +
            "};\n" +
            "\n" +
            "var renderToKatex = function (str) {\n" +
            "\tvar str1 = str.replace(/<zmlatex(\\scontenteditable=\"false\")?>([^<]*(<zmlatex>[^<]+<\\/zmlatex>)[^<]*)<\\/zmlatex>/g, function (e, $1, $2) {\n" +
            "\t\treturn '<zmlatex>' + $2.replace(/<zmlatex(\\scontenteditable=\"false\")?>([^<]+)<\\/zmlatex>/g, function (res, i$1, i$2) {\n" +
            "\t\t\treturn i$2;\n" +
            "\t\t}) + '</zmlatex>';\n" +
            "\t});\n" +
            "\t\n" +
            "\tvar str2 = str1.replace(/(<zmlatex(\\scontenteditable=\"false\")?>)|(<\\/zmlatex>)/g, '\\\\$').replace(/\\\\\\$([^\\$]+)\\\\\\$/g, function(ev, $1) {\n" +
            "\t\tvar formulaParse = '';\n" +
            "        try {\n" +
            "\t\t\tformulaParse = katex.renderToString($1.replace(/&nbsp;/g, ' ').replace(/&amp;/g, '&').replace(/&#39;/, \"'\").replace(/(\\u007e|\\u301c)/g, function(e, i$1) {\n" +
            "\t\t\t\treturn '\\\\text{' + i$1 + '}';\n" +
            "\t\t\t}).replace(/\\s?([\\u4e00-\\u9fa5]+)/g, function(e, y$1) {\n" +
            "\t\t\t\treturn '\\\\text{'+ y$1 +'}';\n" +
            "\t\t\t}));\n" +
            "        } catch (err) {\n" +
            "\t\t\tformulaParse = $1;\n" +
            "        }\n" +
            "        return formulaParse;\n" +
            "\t});\n" +
            "\treturn str2;\n" +
            "};\n" +
            "\n" +
            "var titleResult = renderToKatex(backfromZmStandPrev(questionData.title || '')).replace(/<p([^>]*)>/, '<p$1>');\n" +
            "\n" +
            "var optionResult = questionData.optionList.map(function(it, i) {\t\n" +
            "\treturn ('<p>' + ['A', 'B', 'C', 'D'][i] + '、' + renderToKatex(backfromZmStandPrev(it || '').replace(/^<p[^>]*>/, '')));\t\n" +
            "}).join('');\n" +
            "\n" +
            "var answerResult = renderToKatex(backfromZmStandPrev(questionData.answer || '')).replace(/<p([^>]*)>/, '<p$1>');\n" +
            "\n" +
            "var analyseResult = renderToKatex(backfromZmStandPrev(questionData.analyse || '')).replace(/<p([^>]*)>/, '<p$1>');\n" +
            "\n" +
            "var pcStuAnswerResult = renderToKatex(backfromZmStandPrev(questionData.pcStuAnswer || '')).replace(/<p([^>]*)>/, '<p$1>');\n" +
            "if (pcStuAnswerResult != '') {\n" +
            "\tpcStuAnswerResult = '<b style=\"font-size:15px;\">我的答案</b><br/>' + pcStuAnswerResult;\n" +
            "}\n" +
            "\n" +
            "var title = getElement('title');\n" +
            "title.innerHTML = titleResult + optionResult;\n" +
            "\n" +
            "var answer = getElement('answer');\n" +
            "answer.innerHTML = answerResult;\n" +
            "\n" +
            "var analyse = getElement('analyse');\n" +
            "analyse.innerHTML = analyseResult;\n" +
            "\n" +
            "var pcStuAnswer = getElement('pcStuAnswer');\n" +
            "pcStuAnswer.innerHTML = pcStuAnswerResult;\n" +
            "</script>";
}
