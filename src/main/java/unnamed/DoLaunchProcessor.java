/*
 * Annotation processor that collects each class annotated with SceneSdkDoLaunch2 in a round and
 * generates one Java source file that refers to them. For the first class element, it walks up the
 * superclass chain to find the base type whose package and simple name feed the generated code.
 * Every annotated class's qualified name goes into a list: the first entry and the remaining
 * entries are written with different templates. The text is built in a StringBuilder from
 * StringCipher.encrypt templates and written through the Filer. init must run first, because
 * process uses the four tool fields that init sets.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch2;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class DoLaunchProcessor extends AbstractProcessor {

    /**
     * Tool handles taken from the processing environment and assigned in init; process assumes
     * they are set.
     */
    private Elements elements;
    private Filer filer;
    private Messager messager;
    private Types types;

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // Only elements carrying SceneSdkDoLaunch2 are considered, which is the same annotation
        // that getSupportedAnnotationTypes registers.
        Set<? extends Element> annotatedElements = roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunch2.class);

        // 有使用才生成
        if (annotatedElements.size() <= 0) {
            // Returning false leaves the annotation unclaimed, and no file is written in a round
            // with no uses.
            return false;
        }

        List<String> callbackClassList = new ArrayList<>();

        // An empty packageName means no base type has been resolved yet. The first class element
        // sets packageName and callbackClassName, and later elements reuse them.
        String packageName = "";//包名
        String callbackClassName = "";

        for (Element element : annotatedElements) {
            // 判断类型
            if (element.getKind() != ElementKind.CLASS) {
                // Targets that are not classes are reported as compile errors and skipped, so they
                // never enter callbackClassList.
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringCipher.encrypt(""), SceneSdkDoLaunch2.class.getSimpleName()));
                continue;
            }
            TypeElement callbackClassType = (TypeElement) element;
            // 包名
            if (packageName == null || packageName.equals("")) {
                // 沿父类向上查找，直到父类为指定类
                TypeElement baseCallbackType = callbackClassType;
                // Climbs the chain until a superclass's qualified name matches the
                // StringCipher.encrypt value. baseCallbackType then holds the class directly below
                // that type: for C extends B, where B extends the matched type, the result is B.
                while (baseCallbackType.getSuperclass() != null) {
                    TypeElement superElement = (TypeElement) types.asElement(baseCallbackType.getSuperclass());
                    if (StringCipher.encrypt("").equals(superElement.getQualifiedName().toString())) {
                        break;
                    }
                    baseCallbackType = superElement;
                }

                // 包名和类名取自找到的基类
                packageName = elements.getPackageOf(baseCallbackType).toString();
                callbackClassName = baseCallbackType.getSimpleName().toString();
            }

            // Every class element is added, including the one used to resolve the base type.
            callbackClassList.add(callbackClassType.getQualifiedName().toString());
        }

        // Also forms the tail of the file name passed to createSourceFile below.
        String createClassSimpleName = StringCipher.encrypt("");
        StringBuilder content = new StringBuilder();
        content.append(StringCipher.encrypt(""));
        content.append(StringCipher.encrypt(""));
        content.append(String.format(StringCipher.encrypt(""), packageName, callbackClassName));
        content.append(String.format(StringCipher.encrypt(""), createClassSimpleName));
        content.append(String.format(StringCipher.encrypt(""), callbackClassName));
        content.append(StringCipher.encrypt(""));
        content.append(StringCipher.encrypt(""));
        content.append(StringCipher.encrypt(""));
        content.append(StringCipher.encrypt(""));
        // The first collected class gets its own template, next to two templates filled with the
        // base class name. Entries from index 1 onward share the loop template below.
        content.append(String.format(StringCipher.encrypt(""), callbackClassList.get(0)));
        content.append(String.format(StringCipher.encrypt(""), callbackClassName));
        content.append(String.format(StringCipher.encrypt(""), callbackClassName));
        // Each remaining class gets one formatted fragment followed by two fixed fragments.
        for (int i = 1; i < callbackClassList.size(); i++) {
            content.append(String.format(StringCipher.encrypt(""), callbackClassList.get(i)));
            content.append(StringCipher.encrypt(""));
            content.append(StringCipher.encrypt(""));
        }
        content.append(StringCipher.encrypt(""));
        content.append(StringCipher.encrypt(""));

        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringCipher.encrypt(""));

            // The file name is a StringCipher.encrypt prefix joined to createClassSimpleName. If
            // the Filer refuses to create the same name twice in one build, the resulting
            // exception is reported by the catch below.
            JavaFileObject factorySourceFile = filer.createSourceFile(StringCipher.encrypt("") + createClassSimpleName);
            Writer writer = factorySourceFile.openWriter();
            writer.write(content.toString());
            writer.flush();
            writer.close();

            messager.printMessage(Diagnostic.Kind.NOTE, StringCipher.encrypt(""));

            // Returning true claims SceneSdkDoLaunch2, so other processors are not asked about it.
            return true;
        } catch (Exception e) {
            // Any failure while creating or writing the file becomes a compile error carrying the
            // exception message.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> annotationNames = new HashSet<>();
        // The canonical name of the single annotation type this processor accepts.
        annotationNames.add(SceneSdkDoLaunch2.class.getCanonicalName());
        return annotationNames;
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        // super.init stores processingEnv, which the lines below read.
        super.init(processingEnv);

        // 获取api工具
        types = this.processingEnv.getTypeUtils();
        elements = this.processingEnv.getElementUtils();
        // 文件管理
        filer = this.processingEnv.getFiler();
        // 日志打印
        messager = this.processingEnv.getMessager();
    }
}
