/*
 * Stand-in for the team's DAO generator, which ships in milti-lib's cnt.framework.jar (the build puts this class
 * there): DaoGenerator <source dir> <package prefix> <category> writes a DAO source file for the category.
 */
package enet.cnt.jdbc.dao.generator;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class DaoGenerator
{
	public static void main(String[] args) throws IOException
	{
		String packageName = args[1] + args[2];
		String name = args[2].substring(args[2].lastIndexOf('.') + 1);
		String className = Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Dao";
		File dir = new File(args[0], packageName.replace('.', File.separatorChar));
		dir.mkdirs();
		File source = new File(dir, className + ".java");
		Files.writeString(source.toPath(), "package " + packageName + ";\n\n/** DAO of the sql category " + args[2] + " */\npublic class " + className + "\n{\n}\n");
		System.out.println("wrote " + source.getAbsolutePath());
	}
}
